/*
 * Pairs a table's names and entries with a major and minor version, taken from a TableSource or
 * set to 0 when built from bare arrays.
 */
package app.data.model;

public final class TableSnapshot {

    public final int majorVersion;
    public final int minorVersion;
    public final TableEntry[] entries;
    public final String[] names;

    public TableSnapshot(String[] names, TableEntry[] entries) {
        this.majorVersion = 0;
        this.minorVersion = 0;
        this.names = names;
        this.entries = entries;
    }

    public TableSnapshot(TableSource source) {
        this.majorVersion = source.majorVersion;
        this.minorVersion = source.minorVersion;
        // Arrays are shared with the source, not copied, so later changes to them show through
        // here.
        this.names = source.names;
        this.entries = source.entries;
    }
}
