// Stands in for io.realm.OrderedRealmCollectionChangeListener: Realm cannot run here (it needs its
// native library).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
