/*
 * Checks the AES-SIV parts and keyset helpers together: registration fills the shared registries.
 * A primitive built from a mixed keyset must then encrypt deterministically, begin its output with
 * the primary's prefix, and open both prefixed and unprefixed ciphertext. The second test covers
 * keyset conversion, and KMS client lookup over the static client list, which it empties
 * afterwards. It also covers how each key status maps to a KeyStatus.
 */
package crypto;

import static org.junit.Assert.*;

import c3.g_2;
import crypto.aessiv.*;
import crypto.keyset.*;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.*;
import org.junit.Test;
import q3.*;

public class CryptoPartsTest {
    /**
     * An empty array, used both as associated data and as the raw key's empty prefix.
     */
    static final byte[] AD = {};

    static g_2 entry(int id, byte[] prefix, Variant v, Object status) {
        byte[] bytes = new byte[64];
        // Seeding with the id gives each id the same 64 key bytes on every run.
        new Random(id).nextBytes(bytes);
        AesSivKey key = new AesSivKey(new AesSivParameters(64, v), new q0.q_2(bytes), new s3.a_2(prefix),
                v == Variant.TINK ? id : null);
        return new g_2(key, status, id);
    }

    static c3.b_2 wrap(g_2 primary, g_2... all) throws GeneralSecurityException {
        h_2 keyset = new h_2(3, false);
        keyset.Y = List.of(all);
        keyset.Z = Map.of();
        keyset.a = primary;
        return (c3.b_2) AesSivKeyManagerFactory.instance.b(keyset,
                e -> AesSivRegistry.keySerializer.c.a(e.a()));
    }

    @Test
    public void aesSivRegistersAndItsPrimitiveEncryptsDeterministically() throws Exception {
        AesSivRegistrar.registerAesSiv();
        assertTrue(l3.p_2.b.a.containsAll(List.of(AesSivKeyManagerFactory.instance,
                AesSivKeyManagerFactory.keySerializer, AesSivRegistry.keySerializer)));
        assertTrue(l3.q_2.b.a.containsAll(List.of(j3.a_2.a, j3.a_2.b, j3.a_2.c_2, j3.a_2.d)));
        assertEquals(new AesSivParameters(64, Variant.TINK), l3.o_2.b.a.get("AES256_SIV"));
        assertEquals(new AesSivParameters(64, Variant.NO_PREFIX), l3.o_2.b.a.get("AES256_SIV_RAW"));
        assertTrue(l3.a_2.d.a.contains(AesSivRegistry.keyManager));

        byte[] p7 = {1, 0, 0, 0, 7};
        g_2 tink = entry(7, p7, Variant.TINK, c3.c.c);
        g_2 raw = entry(9, AD, Variant.NO_PREFIX, c3.c.c);
        g_2 off = entry(8, new byte[] {1, 0, 0, 0, 8}, Variant.TINK, com.google.crypto.tink.KeyStatus.DISABLED);
        c3.b_2 daead = wrap(tink, tink, raw, off);
        byte[] ct = daead.encryptDeterministically("hi".getBytes(), AD);
        // Deterministic: the same plaintext and associated data give the same bytes twice.
        assertArrayEquals(ct, daead.encryptDeterministically("hi".getBytes(), AD));
        // Ciphertext from the TINK primary begins with the bytes given as its prefix.
        assertArrayEquals(p7, Arrays.copyOf(ct, 5));
        assertEquals("hi", new String(daead.decryptDeterministically(ct, AD)));
        // made by the raw key alone, opened through the no-prefix group
        byte[] rawCt = wrap(raw, raw).encryptDeterministically("yo".getBytes(), AD);
        assertEquals("yo", new String(daead.decryptDeterministically(rawCt, AD)));
        // There are three entries but only two prefix groups, so the DISABLED key off is not among
        // them.
        assertEquals(2, ((j3.e_2) daead).b.a.size());

        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> wrap(tink, entry(3, new byte[3], Variant.TINK, c3.c.c)));
        assertEquals("PrefixMap only supports 0 and 5 byte prefixes", e.getMessage());
        AesSivRegistry.validateKeySize(new AesSivParameters(64, Variant.TINK));
        assertThrows(InvalidAlgorithmParameterException.class,
                () -> AesSivRegistry.validateKeySize(new AesSivParameters(32, Variant.TINK)));
    }

    @Test
    public void keysetConverterKmsRegistryAndKeyConfigStatus() throws Exception {
        M0_2 info = KeysetConverter.convertKeyset(new H0_2(5, List.of(
                new G0_2(new F0_2("b"), x0.DISABLED, Z0_2.RAW, 5),
                new G0_2(new F0_2("a"), x0.ENABLED, Z0_2.TINK, 2))));
        assertEquals(5, info.a);
        // Entries keep their input order, and the primary id 5 is carried over.
        assertEquals(List.of("b", "a"), List.of(info.b.get(0).a, info.b.get(1).a));
        L0_2 second = info.b.get(1);
        assertEquals(List.of(x0.ENABLED, Z0_2.TINK, 2), List.of(second.b, second.c, second.d));

        // With no clients registered, any URI fails.
        assertThrows(GeneralSecurityException.class, () -> KmsClientRegistry.findClient("android-keystore://k"));
        k3.c first = new k3.c() {}, other = new k3.c() {};
        KmsClientRegistry.clients.addAll(List.of(first, other));
        try {
            assertSame(first, KmsClientRegistry.findClient("Android-KeyStore://k"));
            GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                    () -> KmsClientRegistry.findClient("gcp-kms://k"));
            assertEquals("No KMS client does support: gcp-kms://k", e.getMessage());
        } finally {
            // The client list is static, so clearing it keeps these clients out of other tests.
            KmsClientRegistry.clients.clear();
        }

        KeyStatus[] want = {KeyStatus.DISABLED, KeyStatus.ENABLED, KeyStatus.DISABLED, KeyStatus.DESTROYED};
        // want is indexed by ordinal, so the first and third constants both map to DISABLED.
        for (x0 s : x0.values()) assertSame(want[s.ordinal()], new KeyConfig(null, s, 1, false, false).stateCode);
    }
}
