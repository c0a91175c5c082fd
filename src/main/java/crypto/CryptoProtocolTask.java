package crypto;

import io.flutter.plugin.common.MethodChannel;

import com.example.wuhuaguo_shortplay.CryptoNative;
import com.example.wuhuaguo_shortplay.MainActivity;

import mpv.Mpv;

/**
 * Registers the crypto:// protocol on an mpv handle, so that crypto://&lt;url&gt; opens url through
 * CryptoNative, and answers once on the main thread.
 */
public final class CryptoProtocolTask implements Runnable {

    public final long handle;
    public final MainActivity activity;
    public final MethodChannel.Result result;

    public CryptoProtocolTask(long handle, MainActivity activity, MethodChannel.Result result) {
        this.handle = handle;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        int error = Mpv.streamCbAddRo(handle, "crypto", CryptoNative::openMpvStream);
        activity.runOnUiThread(() -> {
            if (error == 0) {
                result.success(true);
            } else {
                result.error("REGISTER_FAILED", "mpv error " + error, null);
            }
        });
    }
}
