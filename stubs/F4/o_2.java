// Stand-in for kotlin.text.StringsKt startsWith/replace (short name kept from the shrunk build).
package F4;

import kotlin.text.StringsKt;

public final class o_2 {
    public static boolean j(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String h(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
