// Stand-in for media3's DefaultAnalyticsCollector (short name kept): its listeners f hear only what the player sends them.
package P0;

import android.os.Handler;
import android.os.Looper;

public final class g_2 {
    /** isSeeking */
    public boolean i;
    public final K0.q_2 f = new K0.q_2(Looper.getMainLooper().getThread());
    public final K0.I_2 h = new K0.I_2(new Handler(Looper.getMainLooper()));

    /** generateCurrentPlayerMediaPeriodEventTime */
    public a_2 E() {
        return new a_2();
    }

    /** sendEvent */
    public void J(a_2 eventTime, int eventFlag, K0.q_2.Event event) {
        f.e(eventFlag, event);
    }
}
