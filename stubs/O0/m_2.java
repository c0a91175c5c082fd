// Stand-in for media3's ExoPlayer.Builder (short name kept).
package O0;

import android.content.Context;

import java.util.function.Supplier;

public final class m_2 {
    public final Context a;
    public final E.c b;
    /** loadControlSupplier */
    public Supplier<?> f;
    /** buildCalled */
    public boolean w;

    public m_2(Context context, E.c renderersFactory) {
        a = context;
        b = renderersFactory;
    }
}
