// Merged Runnable: kind 2 is the playback scheduler's position tick for one player.
package app.bridge;

public final class PositionTick implements Runnable {
    /** Time between two position ticks of a playing player. */
    public static final long TICK_INTERVAL_MS = 500L;

    public final PlaybackScheduler scheduler;
    public final int playerId;
    public final int kind;

    public PositionTick(PlaybackScheduler scheduler, int playerId, int kind) {
        this.scheduler = scheduler;
        this.playerId = playerId;
        this.kind = kind;
    }

    /**
     * The tick function sends "position" and answers whether the player still plays. While it
     * does, the tick posts itself again; otherwise it leaves the pending map.
     */
    @Override
    public void run() {
        if ((Boolean) scheduler.tick.invoke(playerId)) {
            scheduler.poster.invoke(this, TICK_INTERVAL_MS);
        } else {
            scheduler.pending.remove(playerId, this);
        }
    }
}
