// Stand-in for Tink's PrimitiveWrapper (short name kept): c = primitive class, a = input primitive class, b = wrap.
package l3;

import java.security.GeneralSecurityException;

public interface D_2 {
    Class a();

    Object b(crypto.keyset.h_2 keyset, E.w_2 factory) throws GeneralSecurityException;

    Class c();
}
