package app.bridge;

import android.util.Log;

import java.io.Serializable;
import java.util.Map;

public final class EventLogger implements y4.p_2 {

    public final int playerId;
    public final ShortplayPlugin plugin;

    public EventLogger(int playerId, ShortplayPlugin plugin) {
        this.playerId = playerId;
        this.plugin = plugin;
    }

    @Override
    public final Object f(Object rawEvent, Object rawData) {
        String event = (String) rawEvent;
        Map<String, ? extends Object> data = (Map) rawData;
        z4.g_2.e("event", event);
        z4.g_2.e("data", data);
        // Logging happens only when the tag is enabled at DEBUG (3). The event is forwarded to
        // Flutter as "diagnostic" whether or not it was logged.
        if (Log.isLoggable("ShortplayPlayer", 3)) {
            Log.d("ShortplayPlayer", "id=" + this.playerId + " " + event + " " + data);
        }
        plugin.sendEvent(this.playerId, (Serializable) l4.u_2.e(new k4.f("event", event), new k4.f("data", data)), "diagnostic");
        return k4.m_2.a;
    }
}
