package app.bridge;

import io.flutter.plugin.common.MethodChannel;

import com.example.wuhuaguo_shortplay.CryptoNative;
import com.example.wuhuaguo_shortplay.MainActivity;

/**
 * Prewarms the stream at url through CryptoNative (mode 0: the boxes before mdat and the first
 * slice of mdat; mode 1: the boxes before mdat only) and answers once on the main thread with the
 * number of bytes read.
 */
public final class PrewarmTask implements Runnable {

    public final String url;
    public final String key;
    public final MainActivity activity;
    public final MethodChannel.Result result;
    public final int mode;

    public PrewarmTask(String url, String key, MainActivity activity, MethodChannel.Result result, int mode) {
        this.url = url;
        this.key = key;
        this.activity = activity;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void run() {
        Runnable reply;
        try {
            long bytes = CryptoNative.prewarm(url, key, mode);
            reply = () -> result.success(bytes);
        } catch (Exception e) {
            reply = () -> result.error("PREWARM_FAILED", e.getMessage(), null);
        }
        activity.runOnUiThread(reply);
    }
}
