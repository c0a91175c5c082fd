// Stand-in for media3's ListenerSet (short name kept): events reach the listeners at once, on the looper thread a.
package K0;

import java.util.concurrent.CopyOnWriteArraySet;

public final class q_2 {
    /** ListenerSet.Event: one callback on one listener. */
    public interface Event {
        void a(Object listener);
    }

    public final Thread a;
    /** throwsWhenUsingWrongThread */
    public boolean i = true;
    public final CopyOnWriteArraySet<p_2> d = new CopyOnWriteArraySet<>();
    /** iterationFinishedEvent; none here */
    public o_2 c;

    public q_2(Thread looperThread) {
        a = looperThread;
    }

    /** add */
    public void a(Object listener) {
        d.add(new p_2(listener));
    }

    /** sendEvent */
    public void e(int eventFlag, Event event) {
        for (p_2 holder : d) {
            if (!holder.d) {
                if (eventFlag >= 0) {
                    holder.b.set(eventFlag);
                }
                holder.c = c != null;
                event.a(holder.a);
            }
        }
    }

    /** release */
    public void d() {
        for (p_2 holder : d) {
            holder.d = true;
        }
        d.clear();
    }
}
