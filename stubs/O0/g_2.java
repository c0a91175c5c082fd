// Stand-in for media3's DefaultLoadControl (short name kept): nothing is buffered, so the values are only checked.
package O0;

import java.util.HashMap;

public final class g_2 {
    public g_2(Y0.f allocator, int minBufferMs, int minBufferVideoMs, int maxBufferMs, int maxBufferVideoMs, int bufferForPlaybackMs, int targetBufferBytes, boolean prioritizeTime, HashMap targetBufferBytesByPlayer) {
    }

    /** assertGreaterOrEqual */
    public static void a(int value1, int value2, String name1, String name2) {
        com.google.common.base.Preconditions.checkArgument(value1 >= value2, "%s cannot be less than %s", name1, name2);
    }
}
