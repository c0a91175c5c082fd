// Stand-in for Tink's PrimitiveWrapper.PrimitiveFactory (short name kept): c = create the primitive of a keyset entry.
package E;

import java.security.GeneralSecurityException;

public interface w_2 {
    Object c(c3.g_2 entry) throws GeneralSecurityException;
}
