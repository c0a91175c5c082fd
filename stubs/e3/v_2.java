// Stand-in for an R8-merged lambda class (short name kept): kinds 12/13 build Tink primitives, kind 11 is a media3 DataSource.Factory.
package e3;

import O2.A5;

import android.net.Uri;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.util.SecretBytes;

import crypto.aessiv.AesSivKey;
import crypto.aessiv.Variant;

import java.security.GeneralSecurityException;

public final class v_2 implements androidx.media3.datasource.DataSource.Factory {
    public final int a;

    public v_2(int kind) {
        a = kind;
    }

    /** Kind 11: a source for "bytevc2://video" with unknown length that is at its end at once. */
    @Override
    public androidx.media3.datasource.DataSource createDataSource() {
        return new androidx.media3.datasource.DataSource() {
            public long open(Uri uri, long position) {
                return -1;
            }

            public int read(byte[] buffer, int offset, int length) {
                return -1;
            }

            public void close() {}
        };
    }

    /**
     * Kinds 12/13: builds the primitive for key. Kind 12 makes a Tink AES-SIV of the key's size,
     * variant, id and bytes. Kind 13 (legacy keys) has no key material to build from.
     */
    public Object a(A5 key) throws GeneralSecurityException {
        if (a != 12) {
            throw new GeneralSecurityException("No key material in " + key.getClass().getName());
        }
        AesSivKey k = (AesSivKey) key;
        Variant v = k.parameters.variant;
        AesSivParameters p = AesSivParameters.builder()
                .setKeySizeBytes(k.parameters.keySizeBytes)
                .setVariant(v == Variant.TINK ? AesSivParameters.Variant.TINK
                        : v == Variant.CRUNCHY ? AesSivParameters.Variant.CRUNCHY
                        : AesSivParameters.Variant.NO_PREFIX)
                .build();
        DeterministicAead d = AesSiv.create(com.google.crypto.tink.daead.AesSivKey.builder()
                .setParameters(p)
                .setKeyBytes(SecretBytes.copyFrom((byte[]) k.keyBytes.X, InsecureSecretKeyAccess.get()))
                .setIdRequirement(k.idRequirement)
                .build());
        return new c3.b_2() {
            public byte[] encryptDeterministically(byte[] data, byte[] ad)
                    throws GeneralSecurityException {
                return d.encryptDeterministically(data, ad);
            }

            public byte[] decryptDeterministically(byte[] data, byte[] ad)
                    throws GeneralSecurityException {
                return d.decryptDeterministically(data, ad);
            }
        };
    }
}
