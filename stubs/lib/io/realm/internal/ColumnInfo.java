// Stands in for io.realm.internal.ColumnInfo: Realm cannot run here (it needs its native library).
package io.realm.internal;

/**
 * Base of a model's column index holder: subclasses look their indexes up by column name.
 */
public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {
    }

    protected final long addColumnDetails(String javaName, String internalName,
            OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnIndex(internalName);
    }

    protected abstract void copyColumnInfo(ColumnInfo src, ColumnInfo dst);
}
