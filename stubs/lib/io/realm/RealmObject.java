// Stands in for io.realm.RealmObject: Realm cannot run here (it needs its native library).
package io.realm;

/**
 * Base of the models kept in Realm.
 */
public abstract class RealmObject implements RealmModel {
}
