// Stand-in for kotlin.collections.CollectionsKt.listOf (short name kept from the shrunk build).
package l4;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    @SafeVarargs
    public static <T> List<T> d(T... a) {
        return CollectionsKt.listOf(a);
    }
}
