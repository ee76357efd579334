/*
 * A Comparator base whose factories and reverse each return an anonymous subclass that delegates
 * compare.
 */
package collect;

import java.util.Comparator;

/** A comparator that can be reversed or built from another comparator. */
public abstract class SortOrder<T> implements Comparator<T> {
    /** Orders as the given comparator does. */
    public static <T> SortOrder<T> from(Comparator<T> comparator) {
        // An existing SortOrder is returned as is rather than wrapped again.
        if (comparator instanceof SortOrder) {
            return (SortOrder<T>) comparator;
        }
        return new SortOrder<T>() {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }
        };
    }

    /** The natural order of comparable values. */
    public static <C extends Comparable<? super C>> SortOrder<C> natural() {
        return new SortOrder<C>() {
            @Override
            public int compare(C a, C b) {
                // A null first argument throws NullPointerException.
                return a.compareTo(b);
            }
        };
    }

    /** This order backwards. */
    public SortOrder<T> reverse() {
        SortOrder<T> forward = this;
        return new SortOrder<T>() {
            @Override
            public int compare(T a, T b) {
                // Swapping the arguments flips the sign: natural compare(1, 2) is negative, and
                // reversed it is positive. Reversing twice adds a second wrapper rather than
                // returning this.
                return forward.compare(b, a);
            }
        };
    }
}
