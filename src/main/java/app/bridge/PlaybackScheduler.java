package app.bridge;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

/**
 * The plugin's per-player position ticker: posts ticks, cancels them, and keeps the pending tick
 * of each player.
 */
public final class PlaybackScheduler {

    /** posts a Runnable after a delay in ms */
    public final MainHandlerPoster poster;
    /** removes a posted Runnable */
    public final Function1 cancel;
    /** the tick function, called with a player id */
    public final Function1 tick;
    /** pending tick per player id */
    public final LinkedHashMap<Integer, Runnable> pending = new LinkedHashMap<>();

    public PlaybackScheduler(MainHandlerPoster poster, Function1 cancel, Function1 tick) {
        this.poster = poster;
        this.cancel = cancel;
        this.tick = tick;
    }
}
