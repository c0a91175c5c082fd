/*
 * Holds the static AES-SIV objects that AesSivRegistrar registers: a key serializer for AesSivKey,
 * a key manager with its type URL and symmetric key material type, a key creator and a parameters
 * parser.
 */
package crypto.aessiv;

import e3.v_2;

import java.security.InvalidAlgorithmParameterException;

import l3.z_2;

import q3.W_2;
import q3.v0_2;

public abstract class AesSivRegistry {
  public static final z_2 keySerializer;

  public static final l3.f keyManager;

  public static final d3.f keyCreator;

  public static final d3.g_2 parametersParser;

  static {
    keySerializer = new z_2(AesSivKey.class, c3.b_2.class, new v_2(12));
    v0_2 keyMaterialType = v0_2.SYMMETRIC;
    W_2.E();
    keyManager =
        new l3.f(
            "type.googleapis.com/google.crypto.tink.AesSivKey",
            c3.b_2.class,
            keyMaterialType);
    keyCreator = new d3.f();
    parametersParser = new d3.g_2(9);
  }

  public static void validateKeySize(AesSivParameters parameters)
      throws InvalidAlgorithmParameterException {
    // Only 64-byte keys pass. For example, keySizeBytes 32 throws "invalid key size: 32. Valid
    // keys must have 64 bytes."
    if (parameters.keySizeBytes != 64) {
      throw new InvalidAlgorithmParameterException(
          "invalid key size: " + parameters.keySizeBytes + ". Valid keys must have 64 bytes.");
    }
  }
}
