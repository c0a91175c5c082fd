package app.bridge;

import io.flutter.plugin.common.EventChannel;


/**
 * Stream handler chosen by kind. Kind 21 holds the native player's event sink: onListen stores it
 * in the plugin, onCancel clears it, so events flow only while Flutter listens.
 */
public final class PlayerEventStreamHandler implements EventChannel.StreamHandler {

    public final int kind;
    public final Object plugin;

    public PlayerEventStreamHandler(int kind, Object plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        if (kind == 21) {
            ((ShortplayPlugin) plugin).eventSink = events;
        }
    }

    @Override
    public void onCancel(Object arguments) {
        if (kind == 21) {
            ((ShortplayPlugin) plugin).eventSink = null;
        }
    }
}
