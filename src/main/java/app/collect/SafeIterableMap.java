/*
 * Keeps entries in a doubly linked list in insertion order and allows removal while iterating.
 * Every iterator handed out by iterator() is recorded as a weak key in iterators; remove()
 * notifies each one before unlinking the node, and the iterator moves its cursor and stop off that
 * node. put and remove find nodes through getEntry, a linear scan that subclasses may replace,
 * while equals, hashCode and toString walk with the ascending iterator and so register iterators
 * of their own.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let an abandoned iterator be collected without any unregister call.
     */
    public final WeakHashMap<SafeIterableMap.RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * head is the oldest entry and tail the newest; remove keeps both null exactly when the list
     * is empty.
     */
    public SafeIterableMap.Node<K, V> head;
    public SafeIterableMap.Node<K, V> tail;
    /**
     * Changes only for a new key in put or a found key in remove.
     */
    public int size = 0;

    /**
     * Compares with the stored key's equals, so a null argument matches nothing and the result is
     * null; cost grows with the number of entries.
     */
    public SafeIterableMap.Node<K, V> getEntry(K key) {
        SafeIterableMap.Node<K, V> current = head;
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    /**
     * Never overwrites: on an existing key it returns the current value and leaves the map as it
     * was; a new key is appended at tail and null is returned. Example: put(a, 1) then put(a, 2)
     * returns 1 and a still maps to 1.
     */
    public V put(K key, V value) {
        SafeIterableMap.Node<K, V> existingNode = getEntry(key);
        if (existingNode != null) {
            return existingNode.value;
        }

        size++;

        SafeIterableMap.Node<K, V> newNode = new SafeIterableMap.Node<>(key, value);
        SafeIterableMap.Node<K, V> last = tail;

        if (last == null) {
            head = newNode;
            tail = newNode;
        } else {
            last.next = newNode;
            newNode.prev = last;
            tail = newNode;
        }
        return null;
    }

    /**
     * Iterators are told before the links change, so they can still step through the node's prev
     * and next to move around it.
     */
    public V remove(K key) {
        SafeIterableMap.Node<K, V> entry = getEntry(key);
        if (entry == null) {
            return null;
        }

        size--;

        if (!iterators.isEmpty()) {
            for (SafeIterableMap.RemovalListener<K, V> listener : iterators.keySet()) {
                listener.onEntryRemoved(entry);
            }
        }

        // A removed head hands head to its successor and a removed tail hands tail to its
        // predecessor; removing the only node leaves both null.
        SafeIterableMap.Node<K, V> prev = entry.prev;
        if (prev != null) {
            prev.next = entry.next;
        } else {
            head = entry.next;
        }

        SafeIterableMap.Node<K, V> next = entry.next;
        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }

        // Detaches the removed node so it no longer points into the live list.
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    /**
     * Equal only when both maps hold equal entries in the same order, so the same pairs inserted
     * in a different order compare unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SafeIterableMap)) {
            return false;
        }

        SafeIterableMap<?, ?> otherMap = (SafeIterableMap<?, ?>) other;
        if (size != otherMap.size) {
            return false;
        }

        Iterator<Map.Entry<K, V>> thisIterator = iterator();
        Iterator<?> otherIterator = otherMap.iterator();

        SafeIterableMap.BoundedIterator thisBoundedIterator;
        while (true) {
            thisBoundedIterator = (SafeIterableMap.BoundedIterator) thisIterator;
            if (!thisBoundedIterator.hasNext() || !((SafeIterableMap.BoundedIterator) otherIterator).hasNext()) {
                break;
            }

            Map.Entry<K, V> next = (Map.Entry<K, V>) thisIterator.next();
            Object expected = otherIterator.next();

            // Moves on when both sides are null or the entries match; a null on one side only, or
            // a mismatch, ends with false.
            if ((next != null || expected == null) && (next == null || next.equals(expected))) {
                continue;
            }

            return false;
        }
        // Reached when either walk runs out; an entry left on the other side means the lengths
        // differ.
        if (thisBoundedIterator.hasNext() || ((SafeIterableMap.BoundedIterator) otherIterator).hasNext()) {
            return false;
        }

        return true;
    }

    /**
     * Sums the entry hashes, so the result ignores order even though equals does not; the int sum
     * wraps on overflow.
     */
    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (true) {
            SafeIterableMap.BoundedIterator boundedIterator = (SafeIterableMap.BoundedIterator) iterator;
            if (!boundedIterator.hasNext()) {
                return hash;
            }

            Map.Entry<K, V> entry = (Map.Entry<K, V>) ((Iterator<Map.Entry<K, V>>) boundedIterator).next();
            hash += entry.hashCode();
        }
    }

    /**
     * Bounds the walk to head and tail as they are now, so entries put afterwards lie past stop
     * and are not visited; on an empty map hasNext is false at once.
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        SafeIterableMap.AscendingIterator<K, V> iterator = new SafeIterableMap.AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Example: entries a=1 then b=2 give [a=1, b=2]; an empty map gives [].
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();

        while (true) {
            SafeIterableMap.BoundedIterator boundedIterator = (SafeIterableMap.BoundedIterator) iterator;
            if (!boundedIterator.hasNext()) {
                break;
            }

            Map.Entry<K, V> entry = (Map.Entry<K, V>) ((Iterator<Map.Entry<K, V>>) boundedIterator).next();
            String entryString = entry.toString();
            builder = builder.append(entryString);

            if (boundedIterator.hasNext()) {
                builder.append(", ");
            }
        }

        return builder.append("]").toString();
    }

    /**
     * remove() calls this on every registered iterator with the node about to be unlinked, its
     * links still intact.
     */
    public abstract static class RemovalListener<K, V> {
        public abstract void onEntryRemoved(SafeIterableMap.Node<K, V> node);
    }

    /**
     * key and value are fixed at creation and setValue always throws, so changing a value means
     * remove followed by put; equals and hashCode call methods on key and value directly, so both
     * are expected to be non-null.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public SafeIterableMap.Node<K, V> next;
        public SafeIterableMap.Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            boolean valueEquals;
            if (other == this) {
                return true;
            }

            if (!(other instanceof SafeIterableMap.Node)) {
                return false;
            }

            SafeIterableMap.Node<?, ?> otherNode = (SafeIterableMap.Node<?, ?>) other;

            Object otherKey = otherNode.key;
            boolean keyEquals = key.equals(otherKey);
            if (!keyEquals) {
                return false;
            }

            V otherValue = (V) otherNode.value;
            valueEquals = value.equals(otherValue);
            if (!valueEquals) {
                return false;
            }

            return true;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        /**
         * Key hash XOR value hash, the formula Map.Entry specifies for entries.
         */
        @Override
        public final int hashCode() {
            int keyHash = key.hashCode();
            int valueHash = value.hashCode();
            int result = keyHash ^ valueHash;
            return result;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    // Walks from cursor to stop and adjusts both when an entry is removed during iteration.
    public abstract static class BoundedIterator<K, V> extends SafeIterableMap.RemovalListener<K, V> implements Iterator {
        /**
         * cursor is the node next() returns next, null once the walk is over; stop is the last
         * node the walk may return.
         */
        public SafeIterableMap.Node<K, V> cursor;
        public SafeIterableMap.Node<K, V> stop;

        public BoundedIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> expectedEnd) {
            stop = expectedEnd;
            cursor = start;
        }

        /**
         * backward steps toward the start of the walk and forward toward its end; each subclass
         * decides which link each one follows.
         */
        public abstract SafeIterableMap.Node<K, V> backward(SafeIterableMap.Node<K, V> node);

        public abstract SafeIterableMap.Node<K, V> forward(SafeIterableMap.Node<K, V> node);

        /**
         * If the removed node is both cursor and stop, the walk ends. If it is only stop, stop
         * moves one step back. If it is cursor, cursor moves one step forward unless it was the
         * last node to visit. Example: walking a, b, c with cursor at b: removing b moves cursor
         * to c; removing c instead moves stop to b, so the walk ends after b.
         */
        @Override
        public final void onEntryRemoved(SafeIterableMap.Node<K, V> entry) {
            if (stop == entry && entry == cursor) {
                cursor = null;
                stop = null;
            }

            SafeIterableMap.Node<K, V> localStop = stop;
            if (localStop == entry) {
                stop = backward(localStop);
            }

            SafeIterableMap.Node<K, V> localCursor = cursor;
            if (localCursor == entry) {
                SafeIterableMap.Node<K, V> nextStop = stop;
                if (localCursor != nextStop && nextStop != null) {
                    cursor = forward(localCursor);
                    return;
                }
                cursor = null;
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        /**
         * Returns the cursor node and advances; after stop is returned cursor becomes null, so
         * hasNext turns false, and a further call returns null instead of throwing.
         */
        @Override
        public final Object next() {
            SafeIterableMap.Node<K, V> current = cursor;
            SafeIterableMap.Node<K, V> localStop = stop;

            if (current != localStop && localStop != null) {
                cursor = forward(current);
            } else {
                cursor = null;
            }
            return current;
        }
    }

    public static final class AscendingIterator<K, V> extends SafeIterableMap.BoundedIterator<K, V> {
        AscendingIterator(SafeIterableMap.Node<K, V> cursor, SafeIterableMap.Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public final SafeIterableMap.Node<K, V> backward(SafeIterableMap.Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final SafeIterableMap.Node<K, V> forward(SafeIterableMap.Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Mirrors the ascending walk: forward follows prev and backward follows next, so it moves from
     * its start node toward head.
     */
    public static final class DescendingIterator<K, V> extends SafeIterableMap.BoundedIterator<K, V> {
        DescendingIterator(SafeIterableMap.Node<K, V> cursor, SafeIterableMap.Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public final SafeIterableMap.Node<K, V> backward(SafeIterableMap.Node<K, V> node) {
            return node.next;
        }

        @Override
        public final SafeIterableMap.Node<K, V> forward(SafeIterableMap.Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Walks from the map's current head with no fixed stop, so nodes appended during the walk are
     * still reached; atStart stays true until the first next(), and after that cursor is the last
     * node returned.
     */
    public final class HeadIterator extends SafeIterableMap.RemovalListener<K, V> implements Iterator {
        public boolean atStart = true;
        public SafeIterableMap.Node cursor;

        HeadIterator() {
        }

        /**
         * Called before unlinking, so cursor can fall back to the removed node's predecessor and
         * the next call reaches its successor; with no predecessor the iterator goes back to
         * starting at head, which is then that successor.
         */
        @Override
        public final void onEntryRemoved(SafeIterableMap.Node entry) {
            SafeIterableMap.Node localCursor = cursor;

            if (entry == localCursor) {
                localCursor = localCursor.prev;
                cursor = localCursor;
                atStart = localCursor == null;
            }
        }

        /**
         * Before the first next() it checks head; afterwards it checks the cursor's successor.
         */
        @Override
        public final boolean hasNext() {
            boolean hasValidHead;
            if (atStart) {
                hasValidHead = head != null;
                return hasValidHead;
            }
            SafeIterableMap.Node local = cursor;
            if (local != null) {
                SafeIterableMap.Node nextNode = local.next;
                if (nextNode != null) {
                    hasValidHead = true;
                    return hasValidHead;
                }
            }
            return false;
        }

        /**
         * Past the last node cursor becomes null and null is returned rather than an exception
         * thrown.
         */
        @Override
        public final Object next() {
            boolean doMove = atStart;
            if (doMove) {
                atStart = false;
                cursor = head;
            } else {
                SafeIterableMap.Node current = cursor;
                if (current != null) {
                    current = current.next;
                } else {
                    current = null;
                }
                cursor = current;
            }
            return cursor;
        }
    }
}
