// Stand-in for kotlin.text.StringsKt.toIntOrNull (short name kept from the shrunk build).
package F4;

import kotlin.text.StringsKt;

public final class n {
    public static Integer c(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
