// Stand-in for media3's MediaItem (short name kept).
package H0;

import android.net.Uri;

public final class A_2 {
    public final Uri u;

    private A_2(Uri uri) {
        u = uri;
    }

    /** fromUri */
    public static A_2 a(String uri) {
        return new A_2(Uri.parse(uri));
    }
}
