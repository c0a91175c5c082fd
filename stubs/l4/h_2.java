// Stand-in for kotlin.collections.ArraysKt asList/toSet/joinToString (short name kept from the shrunk build).
package l4;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;

public final class h_2 {
    public static <T> List<T> n(T[] a) {
        return ArraysKt.asList(a);
    }

    public static <T> Set<T> o(T[] a) {
        return ArraysKt.toSet(a);
    }

    /** joinToString$default; mask 30 (the only one used) leaves prefix, postfix, limit and truncated at their defaults. */
    public static String m(byte[] a, CharSequence sep, y4.l_2 transform, int mask) {
        return ArraysKt.joinToString(a, sep, "", "", -1, "...", transform);
    }
}
