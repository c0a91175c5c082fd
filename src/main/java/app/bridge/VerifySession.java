package app.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import functions.ResultCallback;

import org.json.JSONObject;

/**
 * One verification WebView session. The page queues its messages; the session drains the queue
 * every POLL_MS as a JSON-encoded array. Message shapes:
 * {"type":"result","data":{status, verifyWay, verifyTicket, extraBizParams, verifyExtraParams}}
 * ends the session with data; {"type":"message","text":"..."} shows text. Others are ignored.
 */
public final class VerifySession {

    static final long POLL_MS = 500;
    static final String DRAIN = "JSON.stringify(window.WuhuaguoTvVerification ? window.WuhuaguoTvVerification.drainMessages() : [])";

    public final VerificationDialog dialog;
    public final ResultCallback end;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean finished;

    public VerifySession(Activity activity, String url, ResultCallback end) {
        this.end = end;
        dialog = new VerificationDialog(activity);
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.webView.loadUrl(url);
        dialog.show();
        poll();
    }

    private void poll() {
        if (!finished) {
            dialog.webView.evaluateJavascript(DRAIN, new JsonResultCallback(null, this));
            handler.postDelayed(this::poll, POLL_MS);
        }
    }

    /** Ends the session once; later calls do nothing. A null response means cancelled. */
    public void close(JSONObject response) {
        if (finished) {
            return;
        }
        finished = true;
        dialog.dismiss();
        end.invoke(response);
    }

    /** One message from the page. */
    public void handleBridgeCall(JSONObject message) {
        final String type = message.optString("type");
        if (type.equals("result")) {
            close(message.optJSONObject("data"));
        } else if (type.equals("message")) {
            dialog.showMessage(message.optString("text"));
        }
    }
}
