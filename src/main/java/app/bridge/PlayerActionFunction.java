/*
 * One Function1 class serves two actions, chosen by kind and fixed at construction. The argument
 * type depends on kind, and a mismatched argument fails with a ClassCastException.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerActionFunction implements Function1 {
    public final int kind;
    public final ShortplayPlugin plugin;

    public PlayerActionFunction(final int kind, final ShortplayPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
        case 0: {
            final Runnable runnable = (Runnable)o;
            // Kind 0 takes a Runnable and removes any pending posts of it from the plugin's
            // main-thread handler.
            this.plugin.mainHandler.removeCallbacks(runnable);
            return Unit.INSTANCE;
        }
        default: {
            final int intValue = ((Integer)o).intValue();
            final PlayerInstance playerInstance = (PlayerInstance) plugin.players.get(intValue);
            O0.E_2 exoPlayer;
            if (playerInstance != null) {
                exoPlayer = playerInstance.player;
            }
            else {
                exoPlayer = null;
            }
            // It returns true and sends a "position" event only when the id maps to a stored
            // player whose g() check passes. An unknown id, or a failed check, returns false and
            // sends nothing.
            if (exoPlayer != null && exoPlayer.g()) {
                plugin.sendEvent(intValue, exoPlayer.n(), "position");
                return Boolean.valueOf(true);
            }
            return Boolean.valueOf(false);
        }
        }
    }
}
