// Stand-in for kotlin.ranges.IntProgression (short name kept from the shrunk build).
package C4;

import kotlin.internal.ProgressionUtilKt;

public class a_2 {
    /** last element */
    public final int Y;

    public a_2(int first, int last, int step) {
        Y = ProgressionUtilKt.getProgressionLastElement(first, last, step);
    }
}
