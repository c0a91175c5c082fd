// Stand-in for Guava ImmutableList.SubList (short name kept from the shrunk build).
package O2;

import app.support.ImmutableList;
import com.google.common.base.Preconditions;

public final class c extends ImmutableList {
    private final ImmutableList outer;
    private final int offset;
    private final int length;

    public c(ImmutableList outer, int offset, int length) {
        this.outer = outer;
        this.offset = offset;
        this.length = length;
    }

    public int size() {
        return length;
    }

    public Object get(int i) {
        return outer.get(Preconditions.checkElementIndex(i, length) + offset);
    }
}
