// Stand-in for media3's Log (short name kept).
package K0;

import android.util.Log;

public final class a_2 {
    public static void n(String tag, String message) {
        Log.w(tag, message);
    }

    public static void h(String tag, String message) {
        Log.i(tag, message);
    }
}
