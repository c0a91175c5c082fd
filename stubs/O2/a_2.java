// Stand-in for Guava ImmutableCollection (short name kept from the shrunk build).
package O2;

import java.util.AbstractCollection;

public abstract class a_2 extends AbstractCollection {
    /** copyIntoArray(dst, 0): writes the elements to dst from index 0 and returns their count. */
    public abstract int c(Object[] dst);
}
