// Stand-in for media3's CueGroup holder of EMPTY_TIME_ZERO (short name kept).
package J0;

public final class c {
    public static final X2.q_2 b = new X2.q_2();
}
