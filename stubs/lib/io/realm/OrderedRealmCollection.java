// Stands in for io.realm.OrderedRealmCollection: Realm cannot run here (it needs its native
// library).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
