package app.bridge;

import com.example.wuhuaguo_shortplay.MainActivity;

/**
 * Prewarms the start of the stream at url (mode 1: header only) and answers once on the main
 * thread. Not available yet: the crypto streams fill this in.
 */
public final class PrewarmTask implements Runnable {

    public final String url;
    public final String key;
    public final MainActivity activity;
    public final D3.k_2 result;
    public final int mode;

    public PrewarmTask(String url, String key, MainActivity activity, D3.k_2 result, int mode) {
        this.url = url;
        this.key = key;
        this.activity = activity;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> result.c("UNAVAILABLE", "prewarm is not available", null));
    }
}
