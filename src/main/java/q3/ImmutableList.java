/*
 * Read-only List base whose query and comparison methods all rest on size() and get(i) supplied by
 * subclasses. Each mutator declared here throws UnsupportedOperationException, and contains,
 * indexOf, lastIndexOf, equals, hashCode, iteration and subList are built on the two primitives.
 * Elements are expected to be non-null: indexOf and lastIndexOf return -1 for null, and hashCode
 * calls hashCode on each element.
 */
package q3;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator that listIterator returns for every empty list, so iterating an empty list
     * allocates nothing.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(ImmutableLists.EMPTY, 0);

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    /**
     * Any List with the same size and equal elements in the same order is equal, whatever its
     * class; RandomAccess lists are compared by index, others by walking both iterators together,
     * where the one that runs out first makes the result false.
     */
    @Override // java.util.Collection, java.util.List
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
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object mine = get(i);
                Object theirs = list.get(i);
                if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                    return false;
                }
            }
            return true;
        }
        ImmutableListIterator listIterator = listIterator(0);
        Iterator it = list.iterator();
        while (true) {
            if (!listIterator.hasNext()) {
                if (!it.hasNext()) {
                    return true;
                }
                return false;
            } else if (!it.hasNext()) {
                return false;
            } else {
                Object next = listIterator.next();
                Object otherNext = it.next();
                if (next != otherNext && (next == null || !next.equals(otherNext))) {
                    return false;
                }
            }
        }
    }

    /**
     * Writes the elements to slots 0 to size-1 of objArr and returns the count, so the array must
     * hold at least size() entries.
     */
    @Override
    public int copyInto(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    /**
     * Follows the List hash formula: starting from 1, each element gives h = 31 * h + its hash, so
     * Integers [1, 2] yield 31 * 32 + 2 = 994.
     */
    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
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

    @Override // java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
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

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Accepts positions 0 to size inclusive, as List requires; an empty list gets the shared
     * EMPTY_ITERATOR instead of a new one.
     */
    @Override // java.util.List
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndexMessage("index", i, size));
        } else if (isEmpty()) {
            return EMPTY_ITERATOR;
        } else {
            return new ImmutableListIterator(this, i);
        }
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * The length i2 - i picks the result: the full range returns this, an empty range returns
     * ImmutableLists.EMPTY, and otherwise a call such as subList(2, 5) returns
     * ImmutableSubList(this, 2, 3), built from the start and the length.
     */
    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ImmutableLists.EMPTY;
        }
        return new ImmutableSubList(this, i, i3);
    }
}
