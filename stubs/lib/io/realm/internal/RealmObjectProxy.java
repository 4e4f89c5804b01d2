// Stands in for io.realm.internal.RealmObjectProxy: Realm cannot run here (it needs its native
// library).
package io.realm.internal;

import io.realm.ProxyState;

import unnamed.Initializable;

/**
 * A managed model object. The models' constructors call Initializable.initialize() on such
 * objects, which binds the proxy to the row its Realm prepared.
 */
public interface RealmObjectProxy extends Initializable {
    void injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    @Override
    default void initialize() {
        injectObjectContext();
    }
}
