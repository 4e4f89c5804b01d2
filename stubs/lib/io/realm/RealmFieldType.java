// Stands in for io.realm.RealmFieldType: Realm cannot run here (it needs its native library).
package io.realm;

/**
 * Column types a schema can declare.
 */
public enum RealmFieldType {
    STRING, INTEGER, BOOLEAN
}
