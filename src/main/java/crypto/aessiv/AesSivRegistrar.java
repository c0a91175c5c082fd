/*
 * Registers AES-SIV support once, from a static initializer that wraps any
 * GeneralSecurityException in ExceptionInInitializerError. The keyset factory and its serializer
 * are registered in every case. The rest runs only when h3.d_2.a() is false: the j3.a_2
 * serializers, the AesSivRegistry serializer, two named parameter sets, the key creator, the
 * parameters parser and the key manager.
 */
package crypto.aessiv;

import crypto.keyset.h_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import l3.m_2;
import l3.n;
import l3.o_2;
import l3.p_2;
import l3.q_2;
import l3.u_2;
import l3.z_2;

import q3.b1_2;

public abstract class AesSivRegistrar {
  static {
    int configNameFieldNumber = b1_2.CONFIG_NAME_FIELD_NUMBER;
    try {
      registerAesSiv();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void registerAesSiv() throws GeneralSecurityException {
    p_2.b.c(AesSivKeyManagerFactory.instance);
    p_2.b.b(AesSivKeyManagerFactory.keySerializer);
    if (!h3.d_2.a()) {
      // Loads the registry class before the FIPS check.
      z_2 primitiveConstructor = AesSivRegistry.keySerializer;
      if (!h3.c.ALGORITHM_NOT_FIPS.a()) {
        throw new GeneralSecurityException("Registering AES SIV is not supported in FIPS mode");
      }
      u_2 serializer = j3.a_2.a;
      q_2.b.f(j3.a_2.a);
      q_2.b.e(j3.a_2.b);
      q_2.b.d(j3.a_2.c_2);
      q_2.b.c(j3.a_2.d);
      p_2.b.b(AesSivRegistry.keySerializer);
      HashMap namedParameters = new HashMap<>();
      namedParameters.put("AES256_SIV", AesSivKeyTemplates.aes256SivParameters);
      h_2 rawBuilder = AesSivParameters.createTemplateBuilder();
      rawBuilder.O(64);
      rawBuilder.Z = Variant.NO_PREFIX;
      // AES256_SIV_RAW has the same 64-byte size as AES256_SIV but uses the NO_PREFIX variant
      // instead of TINK.
      namedParameters.put("AES256_SIV_RAW", rawBuilder.w());
      // The map is made unmodifiable before it is handed on, so later changes to it are rejected.
      o_2.b.b(Collections.unmodifiableMap(namedParameters));
      n.b.a(AesSivRegistry.keyCreator, AesSivParameters.class);
      m_2.b.a(AesSivRegistry.parametersParser, AesSivParameters.class);
      l3.a_2.d.d(AesSivRegistry.keyManager);
    }
  }
}
