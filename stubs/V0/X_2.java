// Stand-in for media3's ProgressiveMediaSource.Factory (short name kept); a built source is the same class bound to an item.
package V0;

public final class X_2 {
    public final androidx.media3.datasource.DataSource.Factory a;
    public final androidx.media3.extractor.ExtractorsFactory b;
    /** the media item of a built source */
    public H0.A_2 i;

    public X_2(androidx.media3.datasource.DataSource.Factory dataSourceFactory, androidx.media3.extractor.ExtractorsFactory extractorsFactory) {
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
