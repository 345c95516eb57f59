/*
 * Keeps a concurrent map whose keys are compared by identity and held only weakly, so an entry can
 * vanish once nothing else references its key. Each key is wrapped in an IdentityKey stored in a
 * ConcurrentHashMap. Keys added by put or putIfAbsent are registered with a reference queue, and
 * most operations first drain that queue through cleanUp to drop entries whose keys were
 * collected. The entry-set view walks the backing map, turns live keys into identity-comparing
 * entries and removes collected ones as it goes.
 */
package app.net.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class WeakIdentityMap<K, V> extends AbstractMap<K, V> implements ConcurrentMap<K, V> {
    /** Weakly held key that compares its referent by identity. */
    private static class IdentityKey<T> extends WeakReference<T> {
        /**
         * Cached at construction because once the referent is collected its identity hash can no
         * longer be computed, yet the key must still land in its old bucket so it can be removed.
         */
        private final int hash;

        IdentityKey(T referent, ReferenceQueue<T> queue) {
            super(referent, queue);

            // A null key is rejected here, so get, put, containsKey and the other key operations
            // throw NullPointerException for null.
            if (referent == null) throw new NullPointerException();
            hash = System.identityHashCode(referent);
        }

        @Override
        public boolean equals(Object obj) {
            // The this == obj test lets cleanUp remove a collected key whose get() now returns
            // null; otherwise two keys match only when they wrap the same object.
            return this == obj
                    || (obj instanceof IdentityKey && ((IdentityKey) obj).get() == get());
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }

    private final ReferenceQueue<K> referenceQueue = new ReferenceQueue<>();

    private final ConcurrentMap<IdentityKey<K>, V> backingMap = new ConcurrentHashMap<>();

    private transient Set<Entry<K, V>> entries;

    @Override
    public void clear() {
        // Pending cleared keys are discarded, since the map they belonged to is being emptied.
        while (referenceQueue.poll() != null) {}
        backingMap.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        cleanUp();
        // Lookup wrappers get a null queue, so these temporary keys are never enqueued.
        return backingMap.containsKey(new IdentityKey<>(key, null));
    }

    @Override
    public boolean containsValue(Object value) {
        cleanUp();
        return backingMap.containsValue(value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // The view holds no state of its own, so if two threads race here and each builds one,
        // either works.
        Set<Entry<K, V>> entries = this.entries;
        if (entries == null) {
            entries = new WeakEntrySet();
            this.entries = entries;
        }
        return entries;
    }

    @Override
    public V get(Object key) {
        cleanUp();
        return backingMap.get(new IdentityKey<>(key, null));
    }

    @Override
    public V put(K key, V value) {
        cleanUp();
        // Only stored keys are registered with the queue, so their collection later leads cleanUp
        // to remove the entry.
        return backingMap.put(new IdentityKey<>(key, referenceQueue), value);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        cleanUp();
        return backingMap.putIfAbsent(new IdentityKey<>(key, referenceQueue), value);
    }

    @Override
    public V remove(Object key) {
        return backingMap.remove(new IdentityKey<>(key, null));
    }

    @Override
    public boolean remove(Object key, Object value) {
        cleanUp();
        return backingMap.remove(new IdentityKey<>(key, null), value);
    }

    @Override
    public V replace(K key, V value) {
        cleanUp();
        return backingMap.replace(new IdentityKey<>(key, null), value);
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        cleanUp();
        return backingMap.replace(new IdentityKey<>(key, null), oldValue, newValue);
    }

    @Override
    public int size() {
        cleanUp();
        return backingMap.size();
    }

    /** Drops the entries whose keys have been garbage collected. */
    private void cleanUp() {
        Object referenceAsObject;
        while ((referenceAsObject = referenceQueue.poll()) != null) {
            // Each polled reference is the exact IdentityKey stored in the map, found through its
            // cached hash and the identity check in equals.
            backingMap.remove(referenceAsObject);
        }
    }

    private class WeakIterator implements Iterator<Entry<K, V>> {
        private final Iterator<Entry<IdentityKey<K>, V>> keyIterator;
        /**
         * Holds a strong reference to the next live key between hasNext() and next(), so it cannot
         * be collected in between.
         */
        private Entry<K, V> nextEntry;

        WeakIterator(Iterator<Entry<IdentityKey<K>, V>> keyIterator) {
            this.keyIterator = keyIterator;
        }

        @Override
        public boolean hasNext() {
            if (nextEntry != null) {
                return true;
            }
            while (keyIterator.hasNext()) {
                Entry<IdentityKey<K>, V> mapEntry = keyIterator.next();
                final K key = mapEntry.getKey().get();
                // A null key means the referent was collected; that entry is removed from the
                // backing map and skipped.
                if (key != null) {
                    nextEntry = new WeakEntry(key, mapEntry.getValue());
                    return true;
                }
                keyIterator.remove();
            }
            return false;
        }

        @Override
        public void remove() {
            keyIterator.remove();
            nextEntry = null;
        }

        @Override
        public Entry<K, V> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            Entry<K, V> returnedEntry = nextEntry;
            nextEntry = null;
            return returnedEntry;
        }
    }

    private class WeakEntry extends SimpleEntry<K, V> {
        WeakEntry(K key, V value) {
            super(key, value);
        }

        @Override
        public V setValue(V object) {
            // Writes the new value through to the map first, then updates this entry's own copy.
            WeakIdentityMap.this.put(getKey(), object);
            return super.setValue(object);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof Entry)) {
                return false;
            }
            Entry<?, ?> entry = (Entry<?, ?>) object;
            // Keys and values are compared with ==, matching the map's identity semantics;
            // hashCode below uses identity hashes to stay consistent with this.
            return this.getKey() == entry.getKey() && this.getValue() == entry.getValue();
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(getKey()) ^ System.identityHashCode(getValue());
        }
    }

    private class WeakEntrySet extends AbstractSet<Entry<K, V>> {
        @Override
        public Iterator<Entry<K, V>> iterator() {
            return new WeakIterator(backingMap.entrySet().iterator());
        }

        @Override
        public int size() {
            return WeakIdentityMap.this.size();
        }

        @Override
        public void clear() {
            WeakIdentityMap.this.clear();
        }

        @Override
        public boolean remove(Object object) {
            if (!(object instanceof Entry)) {
                return false;
            }
            Entry<?, ?> entry = (Entry<?, ?>) object;
            return WeakIdentityMap.this.remove(entry.getKey(), entry.getValue());
        }

        @Override
        public boolean contains(Object object) {
            if (!(object instanceof Entry)) {
                return false;
            }
            Entry<?, ?> entry = (Entry<?, ?>) object;
            // The value is matched by identity, not equals().
            return WeakIdentityMap.this.get(entry.getKey()) == entry.getValue();
        }
    }
}
