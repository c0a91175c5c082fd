package app.bridge;

import org.json.JSONObject;

/**
 * One verification WebView session. Not available yet: the verification flow fills this in.
 */
public final class VerifySession {

    public boolean finished;

    /** Ends the session once; later calls do nothing. */
    public void close(JSONObject response) {
        finished = true;
    }

    /** One message from the page. */
    public void handleBridgeCall(JSONObject message) {
    }
}
