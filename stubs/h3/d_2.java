// Stand-in for Tink's TinkFipsUtil (short name kept): a = useOnlyFips, handed on to Tink.
package h3;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class d_2 {
    public static boolean a() {
        return TinkFipsUtil.useOnlyFips();
    }
}
