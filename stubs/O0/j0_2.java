// Stand-in for media3's Tracks (short name made up): at most one video track.
package O0;

public final class j0_2 {
    final boolean video;

    j0_2(boolean video) {
        this.video = video;
    }

    /** isTypeSupported; 2 = C.TRACK_TYPE_VIDEO */
    public boolean a(int trackType) {
        return trackType == 2 && video;
    }
}
