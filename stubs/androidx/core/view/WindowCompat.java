// Stand-in for androidx WindowCompat.setDecorFitsSystemWindows.
package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowCompat {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        // LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        int flags = 512 | 1024;
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        // Below API 30 this sets LAYOUT_FULLSCREEN, where androidx sets LAYOUT_STABLE.
        decor.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~flags : visibility | flags);
    }
}
