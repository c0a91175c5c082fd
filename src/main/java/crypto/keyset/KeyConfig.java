package crypto.keyset;

import O2.A5;

import Q0.C_2;

import q3.x0;

/**
 * A key together with its status, id and two flags. The {@link x0} status is
 * mapped to a {@link KeyStatus}: ENABLED and DESTROYED keep their meaning,
 * anything else becomes DISABLED.
 */
public final class KeyConfig {

        public final A5 parameters;
        public final x0 state;
        public final boolean lazy, strict;
        public final int count;

        public final KeyStatus stateCode;
        public final C_2 pool;
        public static final C_2 DEFAULT_POOL = new C_2(16);

        public KeyConfig(A5 KEK, x0 v, int cap,
                  boolean lazy, boolean strict) {
            this.parameters = KEK;
            this.state = v;
            KeyStatus status;
            // Only ENABLED and DESTROYED map one-to-one, and every other x0 value becomes
            // DISABLED. A null v throws NullPointerException at this switch.
            switch (v) {
                case ENABLED:
                    status = KeyStatus.ENABLED;
                    break;
                case DESTROYED:
                    status = KeyStatus.DESTROYED;
                    break;
                default:
                    status = KeyStatus.DISABLED;
                    break;
            }
            this.stateCode = status;
            this.count = cap;
            this.lazy = lazy;
            this.strict = strict;
            // Every instance shares the one static DEFAULT_POOL. cap goes to count, not to the
            // pool.
            this.pool = DEFAULT_POOL;
        }

        public final A5 getParameters() {
            // getClass() only forces a null check on pool, and its result is discarded.
            pool.getClass();
            return parameters;
        }

}
