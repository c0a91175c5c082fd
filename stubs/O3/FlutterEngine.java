// Stand-in for Flutter's engine: messenger routing by channel name, texture registry and plugin registry, all in-process.
package O3;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Calls run on the caller's thread; like Flutter, use the main thread. */
public final class FlutterEngine implements Z3.f {
    public final Activity activity;
    public final io.flutter.embedding.engine.renderer.l_2 textures = new io.flutter.embedding.engine.renderer.l_2();
    public final V3.a_2 binding;
    private final Map<String, Z3.m_2> methodHandlers = new HashMap<>();
    private final Map<String, Y3.q> streamHandlers = new HashMap<>();
    private final List<V3.b_2> plugins = new ArrayList<>();

    public FlutterEngine(Activity activity) {
        this.activity = activity;
        this.binding = new V3.a_2(activity.getApplicationContext(), this, textures);
    }

    @Override
    public void setMethodHandler(String channel, Z3.m_2 handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, Y3.q handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    /** Plugin registry: attaches to the engine, then to the activity for ActivityAware plugins. */
    public void add(V3.b_2 plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (plugin instanceof W3.a_2) {
            ((W3.a_2) plugin).onAttachedToActivity(new P3.d_2(activity));
        }
    }

    /** Sends a method call; an unregistered channel answers not implemented, a handler's RuntimeException answers "error". */
    public void send(String channel, String method, Object arguments, D3.k_2 result) {
        Z3.m_2 handler = methodHandlers.get(channel);
        if (handler == null) {
            result.a();
            return;
        }
        try {
            handler.q(new P0.b_2(method, arguments), result);
        } catch (RuntimeException e) {
            result.c("error", e.getMessage(), null);
        }
    }

    /** Starts listening on an event channel; false when no stream handler is registered. */
    public boolean listen(String channel, Object arguments, Z3.g_2 sink) {
        Y3.q handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onListen(arguments, sink);
        }
        return handler != null;
    }

    public void cancel(String channel, Object arguments) {
        Y3.q handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    /** Detaches the plugins in reverse order. */
    public void destroy() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            V3.b_2 plugin = plugins.get(i);
            if (plugin instanceof W3.a_2) {
                ((W3.a_2) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
