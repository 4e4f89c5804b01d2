// Stands in for io.realm.Sort: Realm cannot run here (it needs its native library).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
