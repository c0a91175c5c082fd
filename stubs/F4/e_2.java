// Stand-in for kotlin.text.MatcherMatchResult.groupValues (short name kept from the shrunk build).
package F4;

import java.util.AbstractList;
import java.util.regex.MatchResult;

public final class e_2 extends AbstractList<String> {
    private final MatchResult m;

    public e_2(MatchResult m) {
        this.m = m;
    }

    public int size() {
        return m.groupCount() + 1;
    }

    /** An unmatched group gives "". */
    public String get(int i) {
        String g = m.group(i);
        return g == null ? "" : g;
    }
}
