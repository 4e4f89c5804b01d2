// Stands in for io.realm.RealmResults: Realm cannot run here (it needs its native library).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live result of a query: after every transaction the query runs again and the listeners are
 * told. That happens on the thread that made the results when it has a Looper (a transaction on
 * another thread posts there), otherwise right away.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E>
        implements OrderedRealmCollection<E> {
    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final Handler handler;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners =
            new CopyOnWriteArrayList<>();
    private volatile List<E> items;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
        items = load();
        Realm.track(this);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * New results holding the same query, ordered by the text of the field.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query, fieldName, sortOrder);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /**
     * Deletes every object in these results from the Realm; true if there was any.
     */
    public boolean deleteAllFromRealm() {
        List<E> deleted = items;
        synchronized (Realm.LOCK) {
            for (E object : deleted) {
                realm.delete(object);
            }
        }
        items = new ArrayList<>();
        return !deleted.isEmpty();
    }

    boolean isClosed() {
        return realm.isClosed();
    }

    void changed() {
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            refresh();
        } else {
            handler.post(this::refresh);
        }
    }

    private void refresh() {
        if (realm.isClosed()) {
            return;
        }
        items = load();
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this, CHANGES);
        }
    }

    private List<E> load() {
        synchronized (Realm.LOCK) {
            List<E> found = query.run();
            if (sortField != null) {
                Comparator<String> byText = Comparator.nullsFirst(Comparator.<String>naturalOrder());
                Comparator<E> byField =
                        (a, b) -> byText.compare(realm.valueOf(a, sortField), realm.valueOf(b, sortField));
                found.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
            }
            return found;
        }
    }
}
