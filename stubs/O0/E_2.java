// Stand-in for media3's ExoPlayerImpl (short name kept): PlaybackInfo-like state on the main thread, listeners told of its changes; decodes and renders nothing.
package O0;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import java.util.List;

public final class E_2 {
    public e0_2 b0 = new e0_2();
    public final P0.g_2 s = new P0.g_2();
    public int H;
    public final y_2 k = new y_2(this);
    public final L_2 l = new L_2(k, b0);
    public final K0.q_2 m = new K0.q_2(Looper.getMainLooper().getThread());
    public final K0.I_2 j = new K0.I_2(new Handler(Looper.getMainLooper()));
    public float U = 1f;
    public final b_2 y = new b_2();
    public final w0_2 z = new w0_2(), A = new w0_2();
    public C2.c E;
    public final K0.E_2 D = new K0.E_2(this, new K0.z_2(), new K0.I_2(new Handler(Looper.getMainLooper())));
    public final d_2 u = new d_2();
    public Surface Q;
    public boolean Z;
    public H0.p_2 O;
    /** The video output given to E(Surface); nothing is drawn on it. */
    Surface P;

    public E_2(m_2 builder) {
        m.a(D.b);
    }

    public void J() {
        if (m.i && Thread.currentThread() != m.a) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public void G(int reason, boolean playWhenReady) {
        if (b0.l == playWhenReady) {
            return;
        }
        e0_2 info = b0.a();
        info.l = playWhenReady;
        H++;
        l.e0.b(1, playWhenReady).b();
        H(info, 0, false, 0, 0, -1);
    }

    /** One media item, so the current index is always 0. */
    public int l() {
        return 0;
    }

    public boolean v() {
        return false;
    }

    public Pair<Object, Long> y(H0.T_2 timeline, int index, long positionMs) {
        return timeline.p() ? null : Pair.create(timeline.u, K0.N_2.C(positionMs));
    }

    public e0_2 x(e0_2 info, H0.T_2 timeline, Pair<Object, Long> position) {
        e0_2 c = info.j();
        c.a = timeline;
        if (position != null) {
            c.s = position.second;
            c.t = SystemClock.elapsedRealtime();
        }
        return c;
    }

    public long o(e0_2 info) {
        return info.n();
    }

    /** Takes info as the current state and tells the listeners what changed. */
    public void H(e0_2 info, int timelineReason, boolean discontinuity, int discontinuityReason, long startUs, int oldIndex) {
        e0_2 old = b0;
        b0 = info;
        if (discontinuity) {
            s.i = false;
        }
        if (info.f != null && info.f != old.f) {
            m.e(10, x -> ((androidx.media3.common.Player.Listener) x).onPlayerError(info.f));
        }
        if (info.e != old.e) {
            m.e(4, x -> ((androidx.media3.common.Player.Listener) x).onPlaybackStateChanged(info.e));
        }
        if (info.m() != old.m()) {
            m.e(7, x -> ((androidx.media3.common.Player.Listener) x).onIsPlayingChanged(info.m()));
        }
    }

    public static e0_2 w(e0_2 info, int state) {
        return info.h(state);
    }

    public void E(Surface surface) {
        P = surface;
    }

    /** A one-window timeline whose period uid is the media source itself. */
    public void C(List sources) {
        Object source = sources.get(0);
        e0_2 info = b0.j();
        info.a = new H0.T_2(source);
        info.b = new f0_2(source);
        b0 = info;
    }

    /** Buffering now; the playback thread reads the source and answers with ready or an error. */
    public void A() {
        if (b0.e != 1) {
            return;
        }
        e0_2 info = b0.h(2);
        info.f = null;
        H++;
        l.e0.b(0, info).b();
        H(info, 0, false, 0, 0, -1);
    }

    public boolean g() {
        return b0.m();
    }

    public long n() {
        return K0.N_2.L(o(b0));
    }

    /** The duration is never known here (TIME_UNSET). */
    public long r() {
        return -9223372036854775807L;
    }

    public boolean s() {
        return b0.l;
    }

    /** handlePlaybackInfo: the playback thread's state counts once every pending operation is acked. */
    void F(J1.w_2 update) {
        H -= update.b;
        if (H == 0) {
            H(update.a, 0, false, 0, 0, -1);
        }
    }
}
