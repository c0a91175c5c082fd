/*
 * Runs one blocking job on a worker thread and turns the outcome into a Runnable posted to the
 * main thread, so the channel result is only touched there. Each branch builds its reply inside
 * try, so any Throwable, even an Error, becomes result.error with a kind-specific code and the
 * exception's message. Casts made outside the try, of the plugin or the activity, throw on a
 * mismatched kind and no reply is posted.
 */
package tasks;

import io.flutter.plugin.common.MethodChannel;

import android.app.Activity;

import app.bridge.CallbackRunnable;
import app.bridge.CrashDiagnostics;
import app.bridge.DiagnosticsPlugin;
import app.support.DeviceAttestation;
import com.example.wuhuaguo_shortplay.CryptoNative;

import java.util.Map;

/**
 * Work run off the main thread, chosen by kind; each kind answers its result once, on the main
 * thread. 12: diagnostics report (DiagnosticsPlugin, args). 13: seed/mdat prewarm (url,
 * MainActivity). 14: device attestation (MainActivity, args).
 */
public final class BackgroundTask implements Runnable {

    public final Object first;
    public final Object second;
    public final MethodChannel.Result result;
    public final int kind;

    public BackgroundTask(Object first, Object second, MethodChannel.Result result, int kind) {
        this.first = first;
        this.second = second;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                DiagnosticsPlugin plugin = (DiagnosticsPlugin) first;
                Runnable reply;
                try {
                    // The report is built here on the worker; only its delivery through
                    // CallbackRunnable is posted to the main handler.
                    reply = new CallbackRunnable(result, CrashDiagnostics.buildReport(plugin.appContext, (Map) second), 0);
                } catch (Throwable e) {
                    reply = error("DIAGNOSTICS_FAILED", e);
                }
                plugin.mainHandler.post(reply);
                return;
            }
            case 13: {
                Runnable reply;
                try {
                    // bytes is effectively final, so the reply lambda can capture the long that
                    // prewarm returned.
                    long bytes = CryptoNative.prewarm((String) first, null, 2);
                    reply = () -> result.success(bytes);
                } catch (Throwable e) {
                    reply = error("PREWARM_FAILED", e);
                }
                ((Activity) second).runOnUiThread(reply);
                return;
            }
            // Any kind other than 12 or 13, not just 14, is handled as attestation.
            default: {
                Activity activity = (Activity) first;
                Runnable reply;
                try {
                    reply = new CallbackRunnable(result, DeviceAttestation.createAttestation(activity, (Map) second), 1);
                } catch (Throwable e) {
                    reply = error("ATTESTATION_FAILED", e);
                }
                activity.runOnUiThread(reply);
            }
        }
    }

    /**
     * The message is read now on the worker, so the posted lambda captures only a String, which
     * may be null.
     */
    private Runnable error(String code, Throwable e) {
        String message = e.getMessage();
        return () -> result.error(code, message, null);
    }
}
