/*
 * Supplies read-only List behaviour for a random-access list on top of a_2, using only size() and
 * get(i). Index-based mutators throw UnsupportedOperationException. Searches, equality and hashing
 * loop over get, and iteration goes through b_2 list iterators. subList returns this, h_2.c0 or a
 * c view depending on the range length.
 */
package app.support;

import O2.a_2;
import O2.b_2;
import O2.c;
import O2.h_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends a_2 implements List, RandomAccess {

    /**
     * One shared iterator serves every empty list, positioned at 0 over h_2.c0.
     */
    public static final b_2 EMPTY_LIST_ITERATOR =
            new b_2(h_2.c0, 0);

    /**
     * A count of 0 returns h_2.c0 and ignores the array; any other count is passed with the array
     * to h_2.
     */
    public static h_2 fromArray(Object[] array, int i) {
        return i == 0
                ? h_2.c0
                : new h_2(array, i);
    }

    /**
     * Index-based add, addAll, remove and set all throw, so no position can be changed through
     * these methods.
     */
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes elements from index 0 and returns the count; the array needs at least size() slots or
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public int c(Object[] array) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            array[i2] = get(i2);
        }
        return size;
    }

    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // Sizes are already equal, so the pairwise comparison decides, with null matching only
        // null.
        if (list instanceof RandomAccess) {
            for (int i2 = 0; i2 < size; i2++) {
                Object obj2 = get(i2);
                Object obj3 = list.get(i2);
                if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                    return false;
                }
            }
            return true;
        }
        b_2 listIterator = listIterator(0);
        Iterator it = list.iterator();
        do {
            if (!listIterator.hasNext()) {
                return !it.hasNext();
            }
            if (!it.hasNext()) {
                return false;
            }
            Object next = listIterator.next();
            Object next2 = it.next();
            if (next != next2) {
                if (next != null && next.equals(next2)) {
                    continue;
                }
                return false;
            }
        } while (true);
    }

    public ImmutableList subList(int i, int i2) {
        // Guava requires 0 <= i <= i2 <= size(). On a 6-element list, subList(0, 6) returns this,
        // subList(2, 2) returns h_2.c0 and subList(1, 4) returns c(this, 1, 3).
        com.google.common.base.Preconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return h_2.c0;
        }
        return new c(this, i, i3);
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Applies the List.hashCode formula: for element hashes 5 and 7, (31 + 5) * 31 + 7 =
            // 1123.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    public final b_2 listIterator(int i) {
        // On an empty list only i = 0 passes the check, and the shared EMPTY_LIST_ITERATOR is
        // returned.
        com.google.common.base.Preconditions.checkPositionIndex(i, size());
        return isEmpty()
                ? EMPTY_LIST_ITERATOR
                : new b_2(this, i);
    }

    public final int indexOf(Object obj) {
        // A null argument is never found, so contains(null) is false and lastIndexOf(null) is -1.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final Iterator iterator() {
        return listIterator(0);
    }

    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
