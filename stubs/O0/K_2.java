// Stand-in for media3's ExoPlayerImplInternal.SeekPosition (short name kept).
package O0;

public final class K_2 {
    public final H0.T_2 a;
    public final int b;
    public final long c;

    public K_2(H0.T_2 timeline, int windowIndex, long positionUs) {
        a = timeline;
        b = windowIndex;
        c = positionUs;
    }
}
