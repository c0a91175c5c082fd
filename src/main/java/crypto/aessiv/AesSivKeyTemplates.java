package crypto.aessiv;

import crypto.keyset.h_2;

public abstract class AesSivKeyTemplates {
  /**
   * AES-SIV parameters with a 64-byte key and the {@link Variant#TINK} variant.
   */
  public static final AesSivParameters aes256SivParameters;
  static {
    // Any builder failure becomes D2.b_2 and fails class initialization.
    try {
      h_2 builder = AesSivParameters.createTemplateBuilder();
      // 64 bytes, the only size validateKeySize accepts.
      builder.O(64);
      builder.Z = Variant.TINK;
      aes256SivParameters = builder.w();
    } catch (Exception e) {
      throw new D2.b_2(e);
    }
  }
}
