// Stand-in for Guava ImmutableCollection (short name kept from the shrunk build).
package O2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.function.Predicate;

public abstract class a_2 extends AbstractCollection {
    /** copyIntoArray(dst, 0): writes the elements to dst from index 0 and returns their count. */
    public abstract int c(Object[] dst);

    // As in Guava, every mutator throws, whatever the arguments.
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeIf(Predicate p) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
