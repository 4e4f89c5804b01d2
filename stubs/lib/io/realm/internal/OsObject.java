// Stands in for io.realm.internal.OsObject: Realm cannot run here (it needs its native library).
package io.realm.internal;

public class OsObject {
    /**
     * Appends a row holding the column defaults and the given primary key; returns its index.
     */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex,
            Object primaryKeyValue) {
        long rowIndex = table.addRow();
        table.cells(rowIndex)[(int) primaryKeyColumnIndex] = primaryKeyValue;
        return rowIndex;
    }
}
