/*
 * Produces a signed record of request data with an EC key held in AndroidKeyStore under one fixed
 * alias. createAttestation checks six required values through requireParam and serializes them as
 * JSON client data. In ENROLL mode it replaces the key before signing, and in ASSERT mode it signs
 * with the stored key. The result map carries a SHA-256 key id, the client data and its ECDSA
 * signature, plus the public key on ENROLL. Failures leave through rethrow with their original
 * type.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class DeviceAttestation {

    /**
     * All parameters are read before any keystore access, so a missing one throws
     * IllegalArgumentException and leaves the stored key untouched.
     */
    public static LinkedHashMap createAttestation(Context context, Map params) {
        try {
            String modeParam = requireParam("mode", params);
            String challenge = requireParam("challenge", params);
            String requestHash = requireParam("requestHash", params);
            String purpose = requireParam("purpose", params);
            String platform = requireParam("platform", params);
            String deviceIdHash = requireParam("deviceIdHash", params);
            String clientDataText = new JSONObject()
                    .put("challenge", challenge)
                    .put("requestHash", requestHash)
                    .put("purpose", purpose)
                    .put("platform", platform)
                    .put("deviceIdHash", deviceIdHash)
                    .toString();
            Charset charset = StandardCharsets.UTF_8;
            // These UTF-8 bytes are both the signed input and, base64-encoded, the clientData
            // entry, so the returned signature covers exactly the returned data.
            byte[] clientData = clientDataText.getBytes(charset);
            // ENROLL deletes any key under the alias and generates a new one, so a keyId or
            // publicKey from an earlier enrollment no longer matches later signatures.
            if (modeParam.equals("ENROLL")) {
                KeyStore keyStoreEnroll = KeyStore.getInstance("AndroidKeyStore");
                keyStoreEnroll.load(null);
                if (keyStoreEnroll.containsAlias("wuhuaguo_device_attestation_v1")) {
                    keyStoreEnroll.deleteEntry("wuhuaguo_device_attestation_v1");
                }
                // P-256 key restricted to SHA-256 digests and usable without user authentication;
                // the generated pair is not kept because the key is read back from the keystore
                // below.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
                generator.initialize(
                        new KeyGenParameterSpec.Builder(
                                "wuhuaguo_device_attestation_v1",
                                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY
                        )
                                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                                .setDigests(KeyProperties.DIGEST_SHA256)
                                .setUserAuthenticationRequired(false)
                                .build()
                );
                generator.generateKeyPair();
                // A fresh load confirms the new entry has a certificate; without one it throws
                // IllegalStateException naming the app's package.
                KeyStore verifyStore = KeyStore.getInstance("AndroidKeyStore");
                verifyStore.load(null);
                if (verifyStore.getCertificate("wuhuaguo_device_attestation_v1") == null) {
                    String message = "Android did not create a local keystore key for "
                            + context.getPackageName();
                    throw new IllegalStateException(message.toString());
                }
            } else if (!modeParam.equals("ASSERT")) {
                throw new IllegalArgumentException("Unsupported attestation mode");
            }
            // Both modes read the key again here. In ASSERT before any ENROLL, getKey finds no
            // entry and returns null, and the call fails with "Device attestation key is
            // unavailable".
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            java.security.Key keystoreKey =
                    keyStore.getKey("wuhuaguo_device_attestation_v1", null);
            if (keystoreKey == null) {
                throw new IllegalStateException("Device attestation key is unavailable");
            }
            Certificate certificate = keyStore.getCertificate("wuhuaguo_device_attestation_v1");
            if (certificate == null) {
                throw new IllegalStateException("Device attestation certificate is unavailable");
            }
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign((PrivateKey) keystoreKey);
            signer.update(clientData);
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair("provider", "ANDROID_KEYSTORE");
            pairs[1] = new Pair("attestationLevel", "LOCAL_KEYSTORE");
            // keyId is the SHA-256 of the encoded public key, so it stays fixed between
            // enrollments; its 32 bytes encode to 43 characters without padding.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            String keyId = Base64.encodeToString(digest, 11);
            pairs[2] = new Pair("keyId", keyId);
            String clientDataBase64 = Base64.encodeToString(clientData, 11);
            pairs[3] = new Pair("clientData", clientDataBase64);
            byte[] signatureBytes = signer.sign();
            String signatureBase64 = Base64.encodeToString(signatureBytes, 11);
            pairs[4] = new Pair("signature", signatureBase64);
            // Insertion order is kept, so entries come out as provider, attestationLevel, keyId,
            // clientData, signature, and then publicKey when present.
            LinkedHashMap result = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
            MapsKt.putAll(result, pairs);
            if (modeParam.equals("ENROLL")) {
                // Flag 2 is NO_WRAP, which uses the standard alphabet with '=' padding, unlike the
                // URL-safe unpadded fields; only ENROLL adds this entry.
                result.put(
                        "publicKey",
                        Base64.encodeToString(certificate.getPublicKey().getEncoded(), 2)
                );
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the value's toString trimmed by StringsKt.trim. A null entry or an empty result throws
     * IllegalArgumentException naming the key.
     */
    public static String requireParam(String key, Map params) {
        Object raw = params.get(key);
        String text = raw == null ? null : raw.toString();
        String value = text == null ? null : StringsKt.trim(text).toString();
        // An absent key, a null value and a whitespace-only value all end up empty and fail the
        // same check, so "mode" missing gives "Missing mode", while " abc " returns "abc".
        if (value == null) {
            value = "";
        }
        if (value.length() <= 0) {
            throw new IllegalArgumentException("Missing ".concat(key).toString());
        }
        return value;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, is thrown unwrapped;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
