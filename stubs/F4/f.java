// Stand-in for kotlin.text.Regex (short name kept from the shrunk build).
package F4;

import java.util.regex.Pattern;
import kotlin.text.Regex;

public final class f {
    public final Pattern X;

    public f(String pattern) {
        X = new Regex(pattern).toPattern();
    }
}
