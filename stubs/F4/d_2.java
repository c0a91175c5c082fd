// Stand-in for kotlin.text.LinesIterator (short name kept from the shrunk build).
package F4;

import java.util.Iterator;
import kotlin.text.StringsKt;

public final class d_2 implements Iterator<String> {
    private final Iterator<String> it;

    public d_2(CharSequence text) {
        it = StringsKt.lineSequence(text).iterator();
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public String next() {
        return it.next();
    }
}
