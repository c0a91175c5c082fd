// Stand-in for a merged Kotlin sequence class; kind 2, the only one used, is kotlin.io.LinesSequence (short name kept from the shrunk build).
package E4;

import java.io.BufferedReader;
import java.util.Iterator;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

public final class g_2 implements Sequence<String> {
    private final Object source;

    public g_2(int kind, Object source) {
        this.source = source;
    }

    public Iterator<String> iterator() {
        return TextStreamsKt.lineSequence((BufferedReader) source).iterator();
    }
}
