package app.bridge;


/**
 * Stream handler chosen by kind. Kind 21 holds the native player's event sink: onListen stores it
 * in the plugin, onCancel clears it, so events flow only while Flutter listens.
 */
public final class PlayerEventStreamHandler implements Y3.q {

    public final int kind;
    public final Object plugin;

    public PlayerEventStreamHandler(int kind, Object plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, Z3.g_2 events) {
        if (kind == 21) {
            ((ShortplayPlugin) plugin).channelHandler = events;
        }
    }

    @Override
    public void onCancel(Object arguments) {
        if (kind == 21) {
            ((ShortplayPlugin) plugin).channelHandler = null;
        }
    }
}
