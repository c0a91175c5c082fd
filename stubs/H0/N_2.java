// Stand-in for media3's Player.Listener (short name kept).
package H0;

public interface N_2 {
    /** onIsPlayingChanged */
    default void D(boolean isPlaying) {
    }

    /** onVideoSizeChanged */
    default void a(d0_2 videoSize) {
    }

    /** onPlayerError */
    default void b(J_2 error) {
    }

    /** onRenderedFirstFrame */
    default void l() {
    }

    /** onPlaybackStateChanged */
    default void u(int state) {
    }
}
