// Stand-in for Tink's AesSivParameters.Builder merged (R8) with KeysetHandle (short name kept): Y/Z are key size/variant, or the entry list/annotations.
package crypto.keyset;

import crypto.aessiv.AesSivParameters;
import crypto.aessiv.Variant;

import java.security.GeneralSecurityException;
import java.util.List;

public class h_2 {
    public Object Y, Z;
    /** Keyset role: the primary entry. */
    public c3.g_2 a;

    public h_2(int kind, boolean b) {}

    /** setKeySizeBytes; Tink checks the size (32, 48 or 64). */
    public void O(int size) throws GeneralSecurityException {
        com.google.crypto.tink.daead.AesSivParameters.builder().setKeySizeBytes(size);
        Y = size;
    }

    public AesSivParameters w() throws GeneralSecurityException {
        if (Y == null) throw new GeneralSecurityException("Key size is not set");
        if (Z == null) throw new GeneralSecurityException("Variant is not set");
        return new AesSivParameters((Integer) Y, (Variant) Z);
    }

    public c3.g_2 C(int i) {
        return (c3.g_2) ((List) Y).get(i);
    }

    public c3.g_2 E() {
        return a;
    }
}
