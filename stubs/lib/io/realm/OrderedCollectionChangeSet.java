// Stands in for io.realm.OrderedCollectionChangeSet: Realm cannot run here (it needs its native
// library).
package io.realm;

/**
 * Handed to change listeners. The stand-in reports no details, only that the results changed.
 */
public interface OrderedCollectionChangeSet {
}
