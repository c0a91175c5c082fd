/*
 * Builds one object from a keyset. Only keys whose status equals c3.c.c are used. Each one gets
 * its c3.b_2 primitive through access and its prefix from an AesSivKey or an i_2. The primitive is
 * paired with key.d and grouped under that prefix. The result combines the primary key's
 * primitive, from registry.E(), with a y_2 over the grouped map. Any other parameter class makes
 * the whole build fail.
 */
package crypto.aessiv;

import E.w_2;

import O2.A5;

import crypto.keyset.h_2;

import e3.v_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l3.D_2;
import l3.i_2;
import l3.l_2;
import l3.y_2;
import l3.z_2;

/** Builds the keyset primitive, with the enabled keys' primitives grouped by output prefix. */
public final class AesSivKeyManagerFactory implements D_2 {
  /**
   * The single shared instance that AesSivRegistrar registers.
   */
  public static final AesSivKeyManagerFactory instance = new AesSivKeyManagerFactory();

  public static final z_2 keySerializer;

  static {
    keySerializer = new z_2(i_2.class, c3.b_2.class, new v_2(13));
  }

  @Override
  public Class c() {
    return c3.b_2.class;
  }

  @Override
  public Class a() {
    return c3.b_2.class;
  }

  @Override
  public Object b(h_2 registry, w_2 access) throws GeneralSecurityException {
    HashMap<s3.a_2, List<j3.d_2>> primitives = new HashMap<>();
    for (int i = 0; i < ((List) registry.Y).size(); i++) {
      c3.g_2 key = registry.C(i);
      if (key.c_2.equals(c3.c.c)) {
        c3.b_2 p = (c3.b_2) access.c(key);
        s3.a_2 prefix;
        A5 parameters = key.a();
        if (parameters instanceof AesSivKey) {
          prefix = ((AesSivKey) parameters).outputPrefix;
        } else if (parameters instanceof i_2) {
          prefix = ((i_2) parameters).c();
        } else {
          throw new GeneralSecurityException(
              "Cannot get output prefix for key of class "
                  + parameters.getClass().getName()
                  + " with parameters "
                  + parameters.b());
        }
        j3.d_2 d = new j3.d_2(p, key.d);
        byte[] prefixBytes = prefix.a;
        // Only empty or five-byte prefixes are accepted. For example, a four-byte prefix throws
        // before the key is grouped.
        if (prefixBytes.length != 0 && prefixBytes.length != 5) {
          throw new GeneralSecurityException("PrefixMap only supports 0 and 5 byte prefixes");
        }
        // Keys sharing a prefix end up in one list in keyset order. Two keys with the same
        // five-byte prefix give one entry holding two primitives.
        if (!primitives.containsKey(prefix)) {
          primitives.put(prefix, new ArrayList<j3.d_2>());
        }
        primitives.get(prefix).add(d);
      }
    }
    if (((Map) registry.Z).get(l_2.class) != null) {
      throw new ClassCastException();
    }

    return new j3.e_2(
        new j3.d_2(
            (c3.b_2) access.c(registry.E()), registry.E().d)
            ,
        new y_2(primitives));
  }
}
