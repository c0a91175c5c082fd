// Stand-in for kotlin.sequences.ConstrainedOnceSequence (short name kept from the shrunk build).
package E4;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class a_2 implements Sequence<String> {
    private final Sequence<String> seq;

    public a_2(Sequence<String> seq) {
        this.seq = SequencesKt.constrainOnce(seq);
    }

    public Iterator<String> iterator() {
        return seq.iterator();
    }
}
