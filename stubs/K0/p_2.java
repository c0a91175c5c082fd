// Stand-in for media3's ListenerSet.ListenerHolder (short name kept).
package K0;

import java.util.BitSet;

public final class p_2 {
    public final Object a;
    /** the flags of the events sent since the last iteration end */
    public final Flags b = new Flags();
    /** needsIterationFinishedEvent, released */
    public boolean c, d;

    p_2(Object listener) {
        a = listener;
    }

    /** FlagSet.Builder */
    public static final class Flags extends BitSet {
        /** build */
        public BitSet b() {
            return (BitSet) clone();
        }
    }
}
