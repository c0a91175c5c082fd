// Stand-in for Guava RegularImmutableList (short name kept from the shrunk build).
package O2;

import app.support.ImmutableList;
import com.google.common.base.Preconditions;

public final class h_2 extends ImmutableList {
    public static final h_2 c0 = new h_2(new Object[0], 0);

    private final Object[] array;
    private final int size;

    /** Wraps the first size slots of array without copying. */
    public h_2(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public int size() {
        return size;
    }

    public Object get(int i) {
        return array[Preconditions.checkElementIndex(i, size)];
    }
}
