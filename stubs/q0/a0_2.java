// Stand-in for androidx WindowInsetsControllerCompat Impl20/Impl30, merged (short name kept from the shrunk build).
package q0;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class a0_2 {
    /** 0 = system UI flag path, otherwise the WindowInsetsController path */
    public final int a;
    /** the keyboard controller (q_2) on kind 0, otherwise the WindowInsetsController */
    public final Object c;
    private final Window window;

    public a0_2(Window window, q_2 keyboard, int kind) {
        this.a = kind;
        this.window = window;
        this.c = kind == 0 ? keyboard : window.getInsetsController();
    }

    /** setSystemUiFlag */
    public void e(int flag) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flag);
    }

    /** setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) */
    public void d() {
        if (a == 0) {
            View decor = window.getDecorView();
            // IMMERSIVE (2048) off, IMMERSIVE_STICKY (4096) on.
            decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~2048) | 4096);
        } else {
            ((WindowInsetsController) c).setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
