// Stand-in for media3's Util (short name kept).
package K0;

import android.os.Build;

public final class N_2 {
    /** DEVICE_DEBUG_INFO */
    public static final String a = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** msToUs; TIME_UNSET and TIME_END_OF_SOURCE pass through */
    public static long C(long ms) {
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000;
    }

    /** usToMs */
    public static long L(long us) {
        return us == -9223372036854775807L || us == Long.MIN_VALUE ? us : us / 1000;
    }

    /** constrainValue */
    public static float f(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
