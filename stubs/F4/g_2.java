// Stand-in for kotlin.text.StringsKt trim/contains/substringAfter (short name kept from the shrunk build).
package F4;

import kotlin.text.StringsKt;

public final class g_2 {
    public static CharSequence C(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean k(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static String y(String s, char c) {
        return StringsKt.substringAfter(s, c, s);
    }
}
