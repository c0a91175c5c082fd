// Stand-in for media3's PlaybackInfoUpdateListener lambda (short name made up): hands the playback thread's updates to the player's main-thread handler.
package O0;

public final class y_2 {
    public final E_2 X;

    y_2(E_2 player) {
        X = player;
    }

    void a(J1.w_2 update) {
        X.j.d(new t_2(0, X, update));
    }
}
