/*
 * Receives diagnostic (event, data) callbacks for one player id. Each one may be written to the
 * debug log, and every one is forwarded to the plugin as a "diagnostic" event. That event's
 * payload map holds the event name and the data.
 */
package app.bridge;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import java.io.Serializable;
import java.util.Map;

public final class EventLogger implements Function2 {

    public final int playerId;
    public final ShortplayPlugin plugin;

    public EventLogger(int playerId, ShortplayPlugin plugin) {
        this.playerId = playerId;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object rawEvent, Object rawData) {
        String event = (String) rawEvent;
        Map<String, ? extends Object> data = (Map) rawData;
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(data, "data");
        // Level 3 is Log.DEBUG, so the log string is only built when debug logging is enabled for
        // the tag. The event is sent to the plugin either way.
        if (Log.isLoggable("ShortplayPlayer", 3)) {
            Log.d("ShortplayPlayer", "id=" + this.playerId + " " + event + " " + data);
        }
        plugin.sendEvent(this.playerId, (Serializable) MapsKt.mapOf(new Pair("event", event), new Pair("data", data)), "diagnostic");
        return Unit.INSTANCE;
    }
}
