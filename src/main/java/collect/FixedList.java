/*
 * Base for read-only lists. A Builder collects non-null elements into an array-backed
 * RegularFixedList, and Itr walks such an array with a cursor while rejecting every change. A list
 * and its iterators share one array.
 */
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A list whose contents never change; build one with a Builder. */
public abstract class FixedList<E> extends AbstractList<E> implements FixedCollection<E> {
    /** An iterator over no elements. */
    public static final Itr<Object> EMPTY_ITR = new Itr<>(new Object[0], 0);

    /** A read-only list iterator over an array. */
    public static final class Itr<E> implements ListIterator<E> {
        /**
         * The array is held by reference, not copied.
         */
        private final Object[] items;
        /**
         * The index of the element next returns; previous returns the one before it.
         */
        private int position;

        public Itr(Object[] items, int position) {
            this.items = items;
            // The position is not range-checked here; RegularFixedList.listIterator checks it
            // first.
            this.position = position;
        }

        @Override
        public boolean hasNext() {
            return position < items.length;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Returns, then advances: at position 0 of a two-item array it returns items[0] and
            // moves to 1.
            return (E) items[position++];
        }

        @Override
        public boolean hasPrevious() {
            return position > 0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            // Steps back first: from position 2 it moves to 1 and returns items[1].
            return (E) items[--position];
        }

        @Override
        public int nextIndex() {
            return position;
        }

        @Override
        public int previousIndex() {
            return position - 1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(E e) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(E e) {
            throw new UnsupportedOperationException();
        }
    }

    /** Collects elements in order; null elements are rejected. */
    public static final class Builder<E> {
        private final List<E> items = new ArrayList<>();

        public Builder<E> add(E element) {
            // Null is rejected at add, so a built list never holds null.
            if (element == null) {
                throw new NullPointerException("element is null");
            }
            items.add(element);
            return this;
        }

        public RegularFixedList<E> build() {
            // No elements gives the shared EMPTY list. Otherwise toArray makes a new array, so
            // later adds to the builder do not change a list already built.
            return items.isEmpty() ? RegularFixedList.<E>empty() : new RegularFixedList<>(items.toArray());
        }
    }
}
