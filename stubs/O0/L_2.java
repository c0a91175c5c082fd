// Stand-in for media3's ExoPlayerImplInternal (short name kept): a playback thread that reads the head of the media, acks operations and releases.
package O0;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.LongSupplier;

public final class L_2 implements Handler.Callback {
    public boolean H0_3;
    public final Looper g0;
    public final K0.I_2 e0;
    /** Real time, so a release wait also ends under a paused test clock. */
    public final LongSupplier m0 = () -> System.nanoTime() / 1000000L;
    public final long r0 = 500L;
    final y_2 k;
    /** This thread's own playback info. */
    e0_2 i;

    L_2(y_2 k, e0_2 info) {
        this.k = k;
        this.i = info;
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
        thread.start();
        g0 = thread.getLooper();
        e0 = new K0.I_2(new Handler(g0, this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // prepare
                i = prepare((e0_2) msg.obj);
                break;
            case 1: // setPlayWhenReady
                i = i.a();
                i.l = (Boolean) msg.obj;
                break;
            case 3: // seekTo
                i = i.j();
                i.s = ((K_2) msg.obj).c;
                i.t = SystemClock.elapsedRealtime();
                break;
            case 4: // setPlaybackParameters
                i = i.g((H0.K_2) msg.obj);
                break;
            case 7: // release
                g0.quitSafely();
                ((K0.h_2) msg.obj).c();
                return true;
            default: // 32 volume: no audio is played
                return true;
        }
        J1.w_2 update = new J1.w_2(i);
        update.c(1);
        k.a(update);
        return true;
    }

    /** Opens the source's DataSource and reads 8 bytes: a first box "ftyp" is one video track. */
    private e0_2 prepare(e0_2 info) {
        e0_2 c = info.a();
        byte[] head = new byte[8];
        int n = 0;
        try {
            V0.X_2 source = (V0.X_2) info.b.a;
            androidx.media3.datasource.DataSource dataSource = source.a.createDataSource();
            try {
                dataSource.open(source.i.u, 0L);
                for (int r; n < 8 && (r = dataSource.read(head, n, 8 - n)) > 0; ) {
                    n += r;
                }
            } finally {
                dataSource.close();
            }
        } catch (IOException | RuntimeException e) {
            c.e = 1;
            c.f = new H0.J_2("Source error", e, 2000);
            return c;
        }
        c.e = 3;
        c.i = new i0_2(new j0_2(n == 8 && "ftyp".equals(new String(head, 4, 4, StandardCharsets.ISO_8859_1))));
        return c;
    }
}
