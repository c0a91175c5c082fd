// Stand-in for media3's ProgressiveMediaSource.Factory (short name kept); a built source is the same class bound to an item.
package V0;

public final class X_2 {
    public final M0.h_2 a;
    public final c1.q_2 b;
    /** the media item of a built source */
    public H0.A_2 i;

    public X_2(M0.h_2 dataSourceFactory, c1.q_2 extractorsFactory) {
        a = dataSourceFactory;
        b = extractorsFactory;
    }

    /** createMediaSource */
    public X_2 c(H0.A_2 item) {
        X_2 source = new X_2(a, b);
        source.i = item;
        return source;
    }
}
