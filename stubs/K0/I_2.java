// Stand-in for media3's SystemHandlerWrapper (short name kept).
package K0;

import android.os.Handler;
import android.os.Message;

/**
 * Message wrappers are new per call; media3 pools and recycles them.
 */
public final class I_2 {
    public final Handler a;

    public I_2(Handler handler) {
        a = handler;
    }

    /** post */
    public boolean d(Runnable runnable) {
        return a.post(runnable);
    }

    /** obtainMessage */
    public M b(int what, Object obj) {
        return new M(a.obtainMessage(what, obj));
    }

    public static final class M {
        final Message m;

        M(Message m) {
            this.m = m;
        }

        /** sendToTarget */
        public void b() {
            m.sendToTarget();
        }
    }
}
