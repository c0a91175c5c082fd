package crypto.aessiv;

import crypto.keyset.h_2;
import crypto.keyset.k_2;

import java.util.Objects;

/**
 * Parameters for the AES-SIV key type: the key size in bytes and the variant.
 */
public final class AesSivParameters extends k_2 {
  public final int keySizeBytes;
  public final Variant variant;

  public AesSivParameters(int keySizeBytes, Variant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  /** Returns a builder preset to the {@link Variant#NO_PREFIX} variant. */
  public static h_2 createTemplateBuilder() {
    // The preset variant is NO_PREFIX. Callers set the key size with O() and may overwrite Z, as
    // the templates do with TINK.
    h_2 builder = new h_2(3, false);
    builder.Y = null;
    builder.Z = Variant.NO_PREFIX;
    return builder;
  }

  /**
   * Returns {@code true} unless the variant is {@link Variant#NO_PREFIX}.
   */
  @Override
  public boolean a() {
    // An output prefix is present for every variant except NO_PREFIX.
    return variant != Variant.NO_PREFIX;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesSivParameters)) {
      return false;
    }
    AesSivParameters that = (AesSivParameters) o;
    // Two parameters are equal only when both key size and variant match.
    return that.keySizeBytes == keySizeBytes &&
           that.variant == variant;
  }

  @Override
  public int hashCode() {
    // Including the class in the hash keeps it apart from other types that hash the same fields.
    return Objects.hash(AesSivParameters.class, keySizeBytes, variant);
  }

  @Override
  public String toString() {
    return "AesSiv Parameters (variant: "
        + variant
        + ", "
        + keySizeBytes
        + "-byte key)";
  }
}
