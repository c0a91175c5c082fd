package crypto.keyset;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Registered KMS clients. {@link #findClient(String)} returns the first
 * registered client when the URI uses the {@code android-keystore://} scheme
 * and throws a {@link GeneralSecurityException} otherwise.
 */
@SuppressWarnings("all")
public abstract class KmsClientRegistry {

    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static k3.c findClient(String uri) throws GeneralSecurityException {
        // With an empty list nothing is checked, so even an android-keystore URI ends in the
        // exception.
        for (k3.c client : (CopyOnWriteArrayList<k3.c>) clients){
            // Only the Android Keystore scheme is accepted (case-insensitive).
            client.getClass();
            // Locale.US keeps the lowercasing independent of the device's default locale.
            String lower = uri.toLowerCase(Locale.US);
            if (lower.startsWith("android-keystore://")) {
                return client;
            }
        }
        throw new GeneralSecurityException("No KMS client does support: " + uri);

    }
}
