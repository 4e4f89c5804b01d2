// Stands in for io.realm.RealmSchema: Realm cannot run here (it needs its native library).
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.Map;

/**
 * The column indexes of each model class kept in a table.
 */
public class RealmSchema {
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos;

    RealmSchema(Map<Class<? extends RealmModel>, ColumnInfo> columnInfos) {
        this.columnInfos = columnInfos;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }
}
