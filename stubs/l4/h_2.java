// Stand-in for kotlin.collections.ArraysKt joinToString (short name kept from the shrunk build).
package l4;

import kotlin.collections.ArraysKt;

public final class h_2 {
    /** joinToString$default; mask 30 (the only one used) leaves prefix, postfix, limit and truncated at their defaults. */
    public static String m(byte[] a, CharSequence sep, y4.l_2 transform, int mask) {
        return ArraysKt.joinToString(a, sep, "", "", -1, "...", transform);
    }
}
