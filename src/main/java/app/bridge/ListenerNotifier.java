/*
 * Runnable that ByteVc2Decoder posts to its executor to wake a renderer. kind selects a branch,
 * and both branches read owner.wakeupListener when the task runs, calling onWakeup only when it is
 * non-null.
 */
package app.bridge;

import androidx.media3.exoplayer.Renderer;

/**
 * 在 executor 上通知 DecoderListener 的 wakeupListener。
 */
public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final DecoderListener owner;

    public ListenerNotifier(DecoderListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Renderer.WakeupListener listener = this.owner.wakeupListener;
                if (listener != null) {
                    listener.onWakeup();
                }
                return;
            }
            default: {
                Renderer.WakeupListener listener = this.owner.wakeupListener;
                if (listener != null) {
                    listener.onWakeup();
                }
                return;
            }
        }
    }
}
