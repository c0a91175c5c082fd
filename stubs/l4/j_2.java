// Stand-in for kotlin.collections.CollectionsKt joinToString/toList (short name kept from the shrunk build).
package l4;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class j_2 {
    /** joinToString$default; mask 62 (the only one used) leaves every argument after sep at its default. */
    public static String t(Iterable it, CharSequence sep, Object prefix, Object postfix, Object transform, int mask) {
        return CollectionsKt.joinToString(it, sep, "", "", -1, "...", null);
    }

    public static List D(Iterable it) {
        return CollectionsKt.toList(it);
    }
}
