/*
 * Holds the parts of one AES-SIV key: parameters, key bytes, output prefix and an optional id
 * requirement. a() returns the id requirement and b() returns the parameters. The key manager
 * factory reads outputPrefix straight from this class.
 */
package crypto.aessiv;

import O2.A5;

import crypto.keyset.k_2;

import q0.q_2;

/**
 * An AES-SIV key.
 */
public final class AesSivKey extends A5 {
  public final AesSivParameters parameters;
  public final q_2 keyBytes;
  public final s3.a_2 outputPrefix;
  public final Integer idRequirement;

  public AesSivKey(
      AesSivParameters parameters, q_2 keyBytes, s3.a_2 outputPrefix, Integer idRequirement) {
    this.parameters = parameters;
    this.keyBytes = keyBytes;
    this.outputPrefix = outputPrefix;
    this.idRequirement = idRequirement;
  }

  @Override
  public Integer a() {
    return idRequirement;
  }

  @Override
  public k_2 b() {
    return parameters;
  }
}
