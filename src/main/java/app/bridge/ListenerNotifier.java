package app.bridge;

import O0.H_2;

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
        // Both branches behave the same. The listener is read when the task runs, so a listener
        // cleared after scheduling is skipped.
        switch (this.kind) {
            case 0: {
                H_2 listener = this.owner.wakeupListener;
                if (listener != null) {
                    listener.a();
                }
                return;
            }
            default: {
                H_2 listener = this.owner.wakeupListener;
                if (listener != null) {
                    listener.a();
                }
                return;
            }
        }
    }
}
