// Stand-in for media3's VirtualDeviceIdChangeListener (short name kept): context and listener.
package C2;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class c {
    public WeakReference<Context> Y;
    public O0.C_2 Z;
}
