/*
 * Tests the device attestation channel. createProof in ENROLL mode creates a key and returns its
 * public key with signed clientData, ASSERT signs with the current key, and getKeyId reports that
 * key's id. Proofs are checked independently by rebuilding the EC public key from its X.509 bytes
 * and verifying the SHA256withECDSA signature over the decoded clientData. The second test deletes
 * the key entry from the AndroidKeyStore so the error replies for a missing key, a blank challenge
 * and an unknown mode can be seen.
 */
package com.example.wuhuaguo_shortplay;

import static com.example.wuhuaguo_shortplay.MainActivityTest.call;
import static com.example.wuhuaguo_shortplay.MainActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Security;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceAttestationTest {
    private static final String CHANNEL = "shortplay/device_attestation";
    private MainActivity activity;

    @Before
    public void start() {
        // The system registers its AndroidKeyStore provider before any app code runs.
        Security.addProvider(new AndroidKeyStoreProvider());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Map<String, Object> args(String mode) {
        // Map.of has no iteration order, so the fixed field order asserted for clientData must
        // come from the proof builder, not from this map. mode is put separately, and it does not
        // appear in clientData.
        Map<String, Object> args = new LinkedHashMap<>(Map.of("challenge", "c-1", "requestHash", "r", "purpose", "login", "platform", "android_tv", "deviceIdHash", "d"));
        args.put("mode", mode);
        return args;
    }

    /**
     * clientData and signature arrive as URL-safe Base64, while publicKey uses standard Base64.
     */
    private static byte[] url(Object text) {
        return Base64.getUrlDecoder().decode((String) text);
    }

    /**
     * The signature is checked against the clientData bytes exactly as sent, so any re-encoding on
     * the way would make it fail.
     */
    private static boolean verifies(Map<?, ?> proof, byte[] publicKey) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey)));
        verifier.update(url(proof.get("clientData")));
        return verifier.verify(url(proof.get("signature")));
    }

    @Test
    public void enrollGivesAKeyThatGetKeyIdAndAssertUse() throws Exception {
        Map<?, ?> enroll = (Map<?, ?>) send(activity, CHANNEL, "createProof", args("ENROLL")).value;
        // ENROLL returns exactly these six keys in this order. ASSERT, below, returns the same
        // keys without publicKey.
        assertEquals(List.of("provider", "attestationLevel", "keyId", "clientData", "signature", "publicKey"), List.copyOf(enroll.keySet()));
        assertEquals("ANDROID_KEYSTORE", enroll.get("provider"));
        assertEquals("LOCAL_KEYSTORE", enroll.get("attestationLevel"));
        assertEquals("{\"challenge\":\"c-1\",\"requestHash\":\"r\",\"purpose\":\"login\",\"platform\":\"android_tv\",\"deviceIdHash\":\"d\"}",
                new String(url(enroll.get("clientData")), StandardCharsets.UTF_8));
        byte[] publicKey = Base64.getDecoder().decode((String) enroll.get("publicKey"));
        assertTrue(verifies(enroll, publicKey));
        String keyId = (String) enroll.get("keyId");
        // keyId is the unpadded URL-safe Base64 of the SHA-256 of the X.509 public key bytes, so
        // it can be recomputed from publicKey alone.
        assertEquals(keyId, Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(publicKey)));
        assertEquals("ok " + keyId, call(activity, CHANNEL, "getKeyId", null));

        // A second ENROLL makes a fresh key with a different id. The later ASSERT signs with that
        // newest key and verifies against the second public key.
        Map<?, ?> again = (Map<?, ?>) send(activity, CHANNEL, "createProof", args("ENROLL")).value;
        assertNotEquals(keyId, again.get("keyId"));
        Map<?, ?> assertion = (Map<?, ?>) send(activity, CHANNEL, "createProof", args("ASSERT")).value;
        assertEquals(again.get("keyId"), assertion.get("keyId"));
        assertEquals(List.of("provider", "attestationLevel", "keyId", "clientData", "signature"), List.copyOf(assertion.keySet()));
        assertTrue(verifies(assertion, Base64.getDecoder().decode((String) again.get("publicKey"))));
    }

    @Test
    public void withoutKeyOrParametersOrKnownModeTheProofIsAnErrorReply() throws Exception {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        // With the alias deleted there is no key, so getKeyId answers an empty string and the
        // reply reads "ok ".
        store.deleteEntry("wuhuaguo_device_attestation_v1");
        assertEquals("ok ", call(activity, CHANNEL, "getKeyId", null));
        MainActivityTest.Reply reply = send(activity, CHANNEL, "createProof", args("ASSERT"));
        assertEquals("error ATTESTATION_FAILED Device attestation key is unavailable", reply.text + " " + reply.message);

        Map<String, Object> noChallenge = args("ENROLL");
        // A challenge made only of spaces is treated as missing.
        noChallenge.put("challenge", "  ");
        reply = send(activity, CHANNEL, "createProof", noChallenge);
        assertEquals("error ATTESTATION_FAILED Missing challenge", reply.text + " " + reply.message);
        // An unknown mode is refused. The final getKeyId shows that the failed ENROLL with a blank
        // challenge created no key.
        reply = send(activity, CHANNEL, "createProof", args("REPLACE"));
        assertEquals("error ATTESTATION_FAILED Unsupported attestation mode", reply.text + " " + reply.message);
        assertEquals("ok ", call(activity, CHANNEL, "getKeyId", null));
    }
}
