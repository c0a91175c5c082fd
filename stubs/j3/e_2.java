// Stand-in for Tink's WrappedDeterministicAead (short name kept): encrypts with the primary, decrypts with the keys whose prefix matches.
package j3;

import java.security.GeneralSecurityException;

import l3.y_2;

public final class e_2 implements c3.b_2 {
    public final d_2 a;
    public final y_2 b;

    public e_2(d_2 primary, y_2 prefixMap) {
        a = primary;
        b = prefixMap;
    }

    public byte[] encryptDeterministically(byte[] data, byte[] ad) throws GeneralSecurityException {
        return a.a.encryptDeterministically(data, ad);
    }

    public byte[] decryptDeterministically(byte[] data, byte[] ad) throws GeneralSecurityException {
        for (d_2 d : b.a(data)) {
            try {
                return d.a.decryptDeterministically(data, ad);
            } catch (GeneralSecurityException ignored) {
                // the next key with a matching prefix may hold it
            }
        }
        throw new GeneralSecurityException("decryption failed");
    }
}
