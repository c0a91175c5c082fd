// Stand-in for kotlin.text.MatcherMatchResult (short name kept from the shrunk build).
package A0;

import java.util.regex.Matcher;

public final class t_2 {
    private final Matcher matcher;

    /** The matcher has already matched input. */
    public t_2(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }

    /** groupValues */
    public F4.e_2 q() {
        return new F4.e_2(matcher);
    }
}
