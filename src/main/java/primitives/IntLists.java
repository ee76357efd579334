/*
 * The class only holds ArrayView, a list view that reads from and writes into part of an int array
 * without copying it.
 */
package primitives;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Lists over int arrays. */
public final class IntLists {
    private IntLists() {
    }

    /** A fixed-size List view of array[start, end); set writes through to the array. */
    public static final class ArrayView extends AbstractList<Integer> implements RandomAccess {
        private final int[] array;
        private final int start;
        private final int end;

        public ArrayView(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public Integer get(int index) {
            // Bounds are checked against the view, not the array: for an array of 10 with start 2
            // and end 5, size is 3, get(1) reads array[3], and get(3) throws.
            if (index < 0 || index >= size()) {
                throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size());
            }
            return array[start + index];
        }

        @Override
        public Integer set(int index, Integer value) {
            // Goes through get first, so a bad index throws before anything is written; a null
            // value throws NullPointerException when unboxed.
            Integer old = get(index);
            array[start + index] = value;
            return old;
        }

        @Override
        public int size() {
            return end - start;
        }
    }
}
