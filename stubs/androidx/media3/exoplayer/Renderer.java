// Stand-in for media3's Renderer, reduced to its WakeupListener.
package androidx.media3.exoplayer;

public interface Renderer {
    interface WakeupListener {
        void onWakeup();
    }
}
