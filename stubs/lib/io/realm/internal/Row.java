// Stands in for io.realm.internal.Row: Realm cannot run here (it needs its native library).
package io.realm.internal;

/**
 * One row of a Table. It holds the row's cells, so it keeps pointing at the same row when rows
 * before it are deleted.
 */
public class Row {
    private final Table table;
    private final Object[] cells;

    Row(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's current position, or Table.NO_MATCH once it has been deleted.
     */
    public long getIndex() {
        return table.indexOf(cells);
    }

    public String getString(long columnIndex) {
        return (String) cells[(int) columnIndex];
    }

    public long getLong(long columnIndex) {
        return (Long) cells[(int) columnIndex];
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) cells[(int) columnIndex];
    }

    public void setNull(long columnIndex) {
        cells[(int) columnIndex] = null;
    }

    public void setString(long columnIndex, String value) {
        cells[(int) columnIndex] = value;
    }

    public void setLong(long columnIndex, long value) {
        cells[(int) columnIndex] = value;
    }

    public void setBoolean(long columnIndex, boolean value) {
        cells[(int) columnIndex] = value;
    }
}
