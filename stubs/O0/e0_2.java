// Stand-in for media3's PlaybackInfo (short name kept): a state record, copied on every change.
package O0;

import android.os.SystemClock;

public final class e0_2 implements Cloneable {
    public H0.T_2 a = new H0.T_2(null);
    public f0_2 b = new f0_2(null);
    public int e = 1;
    public H0.J_2 f;
    public i0_2 i = new i0_2(new j0_2(false));
    public f0_2 k = b;
    /** playWhenReady */
    public boolean l;
    public H0.K_2 o = new H0.K_2(1f);
    public boolean p;
    public long q, r, s;
    /** elapsedRealtime at which s was taken */
    public long t = SystemClock.elapsedRealtime();

    e0_2 j() {
        try {
            return (e0_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** isPlaying */
    boolean m() {
        return e == 3 && l;
    }

    /** Position in us, moved on by the clock times the speed while playing. */
    long n() {
        return m() ? s + (long) ((SystemClock.elapsedRealtime() - t) * 1000.0 * o.a) : s;
    }

    public e0_2 a() {
        e0_2 c = j();
        c.s = n();
        c.t = SystemClock.elapsedRealtime();
        return c;
    }

    public e0_2 h(int state) {
        e0_2 c = a();
        c.e = state;
        return c;
    }

    public e0_2 g(H0.K_2 parameters) {
        e0_2 c = a();
        c.o = parameters;
        return c;
    }

    public e0_2 c(f0_2 loadingPeriodId) {
        e0_2 c = j();
        c.k = loadingPeriodId;
        return c;
    }
}
