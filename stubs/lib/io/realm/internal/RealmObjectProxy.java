// Stands in for io.realm.internal.RealmObjectProxy: Realm cannot run here (it needs its native
// library).
package io.realm.internal;

import io.realm.ProxyState;

/**
 * A managed model object. The models' constructors call realm$injectObjectContext() on such
 * objects, which binds the proxy to the row its Realm prepared.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();
}
