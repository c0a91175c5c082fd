// Stand-in for media3's DefaultMediaCodecAdapterFactory (short name kept).
package A0;

import android.content.Context;

public final class p_2 {
    public final Context a;
    public final int b;

    public p_2(Context context, int mode) {
        a = context;
        b = mode;
    }
}
