// Stands in for io.realm.ProxyState: Realm cannot run here (it needs its native library).
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * What a managed object proxy is bound to: its Realm and its row. While under construction, the
 * model's own constructor and field initialisers run; acceptDefaultValue says whether the values
 * they set are written to the row.
 */
public final class ProxyState<E> {
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;

    public ProxyState(E model) {
        // The stand-in keeps nothing about the model itself.
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public BaseRealm getRealm$() {
        return realm;
    }

    public void setRealm$(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$() {
        return row;
    }

    public void setRow$(Row row) {
        this.row = row;
    }

    public boolean acceptDefaultValue$() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields$(List<String> excludeFields) {
        // Excluded fields only matter when copying object graphs, which the stand-in never does.
    }
}
