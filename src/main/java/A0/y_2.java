package A0;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;

/**
 * Two roles merged under one short name: a method channel (messenger, name) and the plugin's
 * per-player position ticker (poster, cancel, tick).
 */
public final class y_2 {

    /** the messenger (channel role) or the app.bridge.MainHandlerPoster poster (scheduler role) */
    public final Object Y;
    /** the channel name (channel role) or the cancel function (scheduler role) */
    public final Object Z;
    /** the tick function, called with a player id */
    public final Object a0;
    /** pending tick per player id */
    public final LinkedHashMap<Integer, Runnable> c0 = new LinkedHashMap<>();

    public y_2(Z3.f messenger, String name) {
        this.Y = messenger;
        this.Z = name;
        this.a0 = null;
    }

    public y_2(app.bridge.MainHandlerPoster poster, Function1 cancel, Function1 tick) {
        this.Y = poster;
        this.Z = cancel;
        this.a0 = tick;
    }

    /** setMethodCallHandler; null unregisters. */
    public void F(Z3.m_2 handler) {
        ((Z3.f) Y).setMethodHandler((String) Z, handler);
    }
}
