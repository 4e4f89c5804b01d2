// Stands in for io.realm.RealmRecyclerViewAdapter (io.realm:android-adapters): Realm cannot run
// here (it needs its native library).
package io.realm;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over Realm data. With autoUpdate it redraws whenever the results change.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    @Nullable
    private final OrderedRealmCollection<T> data;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(
                    new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
                        @Override
                        public void onChange(RealmResults<T> collection,
                                OrderedCollectionChangeSet changeSet) {
                            notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The item at the position, or null when there is none.
     */
    @Nullable
    public T getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }
}
