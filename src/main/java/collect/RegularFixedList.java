/*
 * An array-backed FixedList: size and get read the array directly, and list iterators are
 * FixedList.Itr over the same array.
 */
package collect;

import java.util.ListIterator;

/** A FixedList backed by an array. */
public final class RegularFixedList<E> extends FixedList<E> {
    /** The empty list. */
    public static final RegularFixedList<Object> EMPTY = new RegularFixedList<>(new Object[0]);

    private final Object[] items;

    /**
     * The array is used as given; Builder passes a fresh copy.
     */
    RegularFixedList(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    static <E> RegularFixedList<E> empty() {
        // One shared instance serves every element type because it holds no elements.
        return (RegularFixedList<E>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        // An index equal to the size is allowed; it places the cursor after the last element.
        if (index < 0 || index > items.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + items.length);
        }
        return new Itr<>(items, index);
    }
}
