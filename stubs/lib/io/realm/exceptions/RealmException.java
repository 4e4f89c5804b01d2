// Stands in for io.realm.exceptions.RealmException: Realm cannot run here (it needs its native
// library).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
