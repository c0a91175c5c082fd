/*
 * Singleton v3.d_2 whose encode never returns normally: it throws what G0.a_2.h(obj) gives and
 * ignores obj2.
 */
package app.support;

import O2.q_2;
import O2.t_2;
import O2.u_2;

public final class ThrowingEncoderFive implements v3.d_2 {
  public static final ThrowingEncoderFive INSTANCE = new ThrowingEncoderFive();

  static {
    // Runs at class initialization after INSTANCE is assigned, calling G0.a_2.D on
    // G0.a_2.q(u_2.class, q_2(n, t_2.DEFAULT)) for n from 1 to 4.
    G0.a_2.D(
        G0.a_2.q(
            u_2.class,
            new q_2(1, t_2.DEFAULT)));
    G0.a_2.D(
        G0.a_2.q(
            u_2.class,
            new q_2(2, t_2.DEFAULT)));
    G0.a_2.D(
        G0.a_2.q(
            u_2.class,
            new q_2(3, t_2.DEFAULT)));
    G0.a_2.D(
        G0.a_2.q(
            u_2.class,
            new q_2(4, t_2.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    throw G0.a_2.h(obj);
  }
}
