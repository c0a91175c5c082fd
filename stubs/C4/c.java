// Stand-in for kotlin.ranges.IntRange (short name kept from the shrunk build).
package C4;

public final class c extends a_2 {
    public c(int first, int last, int step) {
        super(first, last, step);
    }
}
