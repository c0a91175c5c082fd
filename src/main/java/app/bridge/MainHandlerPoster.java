// Merged lambda: kind 2 posts a Runnable on the plugin's main handler after a delay in ms.
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class MainHandlerPoster implements Function2 {
    public final int kind;
    public final Object target;

    public MainHandlerPoster(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 2 (ShortplayPlugin's playback scheduler) is the only kind built. */
    @Override
    public Object invoke(Object runnable, Object delayMs) {
        ((ShortplayPlugin) target).mainHandler.postDelayed((Runnable) runnable, ((Number) delayMs).longValue());
        return Unit.INSTANCE;
    }
}
