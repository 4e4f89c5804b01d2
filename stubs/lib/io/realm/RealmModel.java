// Stands in for io.realm.RealmModel: Realm cannot run here (it needs its native library).
package io.realm;

/**
 * Marks a class whose objects can be stored in the in-memory Realm.
 */
public interface RealmModel {
}
