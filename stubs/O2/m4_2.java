// Stand-in for Guava Preconditions position-index checks (short name kept from the shrunk build).
package O2;

import com.google.common.base.Preconditions;

public final class m4_2 {
    public static void c(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    public static int b(int index, int size) {
        return Preconditions.checkPositionIndex(index, size);
    }
}
