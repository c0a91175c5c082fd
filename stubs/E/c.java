// Stand-in for media3's DefaultRenderersFactory (short name kept): no renderer is built, nothing is decoded.
package E;

import android.content.Context;

public final class c {
    public Context Z;
    /** codecAdapterFactory */
    public A0.p_2 X;
    /** parseAv1SampleDependencies */
    public boolean Y;
}
