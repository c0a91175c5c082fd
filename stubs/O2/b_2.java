// Stand-in for Guava ImmutableList.Itr (short name kept from the shrunk build).
package O2;

import app.support.ImmutableList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class b_2 implements ListIterator {
    private final ImmutableList list;
    private int pos;

    /**
     * The start index is taken unchecked here, while Guava's iterator throws
     * IndexOutOfBoundsException for an index outside 0 to size.
     */
    public b_2(ImmutableList list, int index) {
        this.list = list;
        this.pos = index;
    }

    // The size is read lazily: ImmutableList's static init may pass a still-null h_2.c0.
    private int size() {
        return list == null ? 0 : list.size();
    }

    public boolean hasNext() {
        return pos < size();
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(pos++);
    }

    public boolean hasPrevious() {
        return pos > 0;
    }

    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--pos);
    }

    public int nextIndex() {
        return pos;
    }

    public int previousIndex() {
        return pos - 1;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
