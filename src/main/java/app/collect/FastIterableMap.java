/*
 * Adds a HashMap index over the linked entries of SafeIterableMap so getEntry is a hash lookup
 * instead of a walk from head. put links new nodes exactly as the parent does and records each in
 * the index; remove lets the parent unlink first, then drops the key from the index.
 */
package app.collect;

import java.util.HashMap;

public final class FastIterableMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final Node<K, V> getEntry(K key) {
        return index.get(key);
    }

    @Override
    public final V put(K key, V value) {
        // An existing key keeps its first value: the stored value comes back and neither the list
        // nor the index changes.
        SafeIterableMap.Node<K, V> existingNode = getEntry(key);
        if (existingNode != null) {
            return existingNode.value;
        }

        HashMap<K, SafeIterableMap.Node<K, V>> map = this.index;
        SafeIterableMap.Node<K, V> newNode = new SafeIterableMap.Node<>(key, value);

        this.size++;
        SafeIterableMap.Node<K, V> last = this.tail;

        if (last == null) {
            this.head = newNode;
            this.tail = newNode;
        } else {
            last.next = newNode;
            newNode.prev = last;
            this.tail = newNode;
        }

        map.put(key, newNode);
        return null;
    }

    @Override
    public final V remove(K k) {
        V removed;
        // super.remove finds the node through the overridden getEntry, so the key must still be in
        // the index at this point; dropping it first would make the removal do nothing.
        removed = super.remove(k);
        index.remove(k);
        return removed;
    }
}
