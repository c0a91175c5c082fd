// Stand-in for media3's Player, reduced to the Listener callbacks the app implements.
package androidx.media3.common;

public interface Player {
    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onVideoSizeChanged(H0.d0_2 videoSize) {
        }

        default void onPlayerError(H0.J_2 error) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onPlaybackStateChanged(int state) {
        }
    }
}
