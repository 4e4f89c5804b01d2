// Stands in for io.realm.internal.Table: Realm cannot run here (it needs its native library).
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory table: a list of rows, each an array of column values in schema order. The
 * "native" statics reach a table through its pointer, which is its place in a process-wide
 * registry.
 */
public class Table {
    public static final long NO_MATCH = -1;

    private static final List<Table> tables = new ArrayList<>();

    private final OsObjectSchemaInfo schema;
    private final List<Object[]> rows = new ArrayList<>();
    /**
     * The pointer here is the table's 1-based position in a static registry that only grows, not a
     * native address as in Realm; fromPtr turns it back into the table.
     */
    private final long nativePtr;

    public Table(OsObjectSchemaInfo schema) {
        this.schema = schema;
        synchronized (tables) {
            tables.add(this);
            nativePtr = tables.size();
        }
    }

    private static Table fromPtr(long nativePtr) {
        synchronized (tables) {
            return tables.get((int) nativePtr - 1);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return schema.className;
    }

    public long size() {
        return rows.size();
    }

    public long getColumnIndex(String columnName) {
        return schema.columnIndex(columnName);
    }

    public long getPrimaryKeyColumnIndex() {
        return schema.primaryKey;
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, cells(rowIndex));
    }

    public void remove(long rowIndex) {
        rows.remove((int) rowIndex);
    }

    long addRow() {
        Object[] cells = new Object[schema.names.size()];
        for (int i = 0; i < cells.length; i++) {
            if (schema.required.get(i)) {
                RealmFieldType type = schema.types.get(i);
                cells[i] = type == RealmFieldType.INTEGER ? (Object) 0L
                        : type == RealmFieldType.BOOLEAN ? (Object) false : null;
            }
        }
        rows.add(cells);
        return rows.size() - 1;
    }

    Object[] cells(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    long indexOf(Object[] cells) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == cells) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        cells(rowIndex)[(int) columnIndex] = null;
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        cells(rowIndex)[(int) columnIndex] = value;
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        cells(rowIndex)[(int) columnIndex] = value;
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        cells(rowIndex)[(int) columnIndex] = value;
    }

    /** The index of the first row whose column equals value, or NO_MATCH. */
    public long findFirstString(long columnIndex, String value) {
        // A null value makes this loop throw NullPointerException, whereas Realm's findFirstString
        // rejects null with IllegalArgumentException before it searches.
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i)[(int) columnIndex])) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return fromPtr(nativeTablePtr).findFirstString(columnIndex, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex,
            boolean isDefault) {
        fromPtr(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex,
            String value, boolean isDefault) {
        fromPtr(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex,
            long value, boolean isDefault) {
        fromPtr(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex,
            boolean value, boolean isDefault) {
        fromPtr(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }
}
