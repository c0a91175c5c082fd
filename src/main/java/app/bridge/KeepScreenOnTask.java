// Merged Runnable: kind 1 sets or clears FLAG_KEEP_SCREEN_ON on the plugin's activity window.
package app.bridge;


import android.app.Activity;
import android.view.WindowManager;

public final class KeepScreenOnTask implements Runnable {
    public final ShortplayPlugin plugin;
    public final boolean on;
    public final int kind;

    public KeepScreenOnTask(ShortplayPlugin plugin, boolean on, int kind) {
        this.plugin = plugin;
        this.on = on;
        this.kind = kind;
    }

    /** Does nothing while no activity is attached. */
    @Override
    public void run() {
        Activity activity = plugin.activity;
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
