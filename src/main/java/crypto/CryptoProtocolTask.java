package crypto;

import com.example.wuhuaguo_shortplay.MainActivity;

/**
 * Registers the crypto:// protocol on an mpv handle and answers once on the main thread. Not
 * available yet: the crypto streams fill this in.
 */
public final class CryptoProtocolTask implements Runnable {

    public final long handle;
    public final MainActivity activity;
    public final D3.k_2 result;

    public CryptoProtocolTask(long handle, MainActivity activity, D3.k_2 result) {
        this.handle = handle;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> result.c("UNAVAILABLE", "registerCryptoProtocol is not available", null));
    }
}
