package plugin;

import org.json.JSONObject;

/**
 * The verification bridge. Not available yet: the verification flow fills this in.
 */
public final class ChannelHandler {

    /**
     * Replies to the bridge call with {code, message, data}; bit i of mask marks declared
     * parameter i (call, data, code, message) as taking its default.
     */
    public static void sendResult(ChannelHandler handler, JSONObject call, JSONObject data, int code, String message, int mask) {
    }
}
