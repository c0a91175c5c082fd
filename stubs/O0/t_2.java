// Stand-in for media3's handlePlaybackInfo lambda (short name kept).
package O0;

public final class t_2 implements Runnable {
    public final int kind;
    public final E_2 player;
    public final J1.w_2 update;

    public t_2(int kind, E_2 player, J1.w_2 update) {
        this.kind = kind;
        this.player = player;
        this.update = update;
    }

    @Override
    public void run() {
        player.F(update);
    }
}
