// Stands in for io.realm.RealmQuery: Realm cannot run here (it needs its native library).
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Field-equals-text conditions over the stored objects of one class.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, String> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A second condition on the same field replaces the first here, whereas Realm keeps both
        // and requires each to match.
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null, Sort.ASCENDING);
    }

    /**
     * The first match, or null.
     */
    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (E object : realm.all(clazz)) {
                if (matches(object)) {
                    found.add(object);
                }
            }
        }
        return found;
    }

    private boolean matches(E object) {
        for (Map.Entry<String, String> condition : conditions.entrySet()) {
            if (!Objects.equals(realm.valueOf(object, condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
