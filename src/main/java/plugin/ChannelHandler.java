package plugin;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.app.Activity;

import app.bridge.VerifySession;
import app.tasks.ContinuationHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The verification bridge. `verify {url, request}` opens a VerifySession whose end
 * (ContinuationHandler kind 1) answers the call once through sendResult. The call's arguments,
 * as one JSONObject, identify the call: its pending result is kept per that object.
 */
public final class ChannelHandler implements MethodChannel.MethodCallHandler {

    public final Activity activity;
    private final Map<JSONObject, MethodChannel.Result> pending = new HashMap<>();

    public ChannelHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"verify".equals(call.method)) {
            result.notImplemented();
            return;
        }
        final JSONObject bridgeCall = new JSONObject((Map<?, ?>) call.arguments);
        pending.put(bridgeCall, result);
        new VerifySession(activity, bridgeCall.optString("url"), new ContinuationHandler(bridgeCall.optJSONObject("request"), this, bridgeCall, 1));
    }

    /** Answers the call once with {code, message, data}; a call already answered is ignored. */
    public void sendResult(JSONObject call, JSONObject data, int code, String message) throws JSONException {
        final MethodChannel.Result result = pending.remove(call);
        if (result != null) {
            result.success(new JSONObject().put("code", code).put("message", JSONObject.wrap(message)).put("data", JSONObject.wrap(data)));
        }
    }

    /**
     * Kotlin's default form: bit i of mask marks declared parameter i (call, data, code, message)
     * as taking its default (data null, code 0, message null).
     */
    public static void sendResult(ChannelHandler handler, JSONObject call, JSONObject data, int code, String message, int mask) throws JSONException {
        handler.sendResult(call, (mask & 2) != 0 ? null : data, (mask & 4) != 0 ? 0 : code, (mask & 8) != 0 ? null : message);
    }
}
