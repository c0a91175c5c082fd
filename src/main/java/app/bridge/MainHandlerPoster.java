// Merged lambda: kind 2 posts a Runnable on the plugin's main handler after a delay in ms.
package app.bridge;


public final class MainHandlerPoster implements y4.p_2 {
    public final int kind;
    public final Object target;

    public MainHandlerPoster(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 2 (ShortplayPlugin's playback scheduler) is the only kind built. */
    @Override
    public Object f(Object runnable, Object delayMs) {
        ((ShortplayPlugin) target).mainHandler.postDelayed((Runnable) runnable, ((Number) delayMs).longValue());
        return k4.m_2.a;
    }
}
