/*
 * Reads nullable string and long columns from a Cursor by column name. Each column's index is
 * cached per cursor, so getColumnIndex runs once per name and cursor, and a missing column's -1 is
 * cached as well.
 */
package cursors;

import android.database.Cursor;

import java.util.WeakHashMap;

public final class CursorValues {
    // Column indexes by cursor, kept while the cursor lives.
    private static final WeakHashMap<Cursor, java.util.Map<String, Integer>> cache = new WeakHashMap<>();

    private CursorValues() {
    }

    // -1 when the cursor has no such column.
    private static int index(Cursor cursor, String column) {
        // A single lock guards the shared WeakHashMap, which is not thread-safe itself.
        synchronized (cache) {
            return cache.computeIfAbsent(cursor, c -> new java.util.HashMap<>()).computeIfAbsent(column, cursor::getColumnIndex);
        }
    }

    public static String getString(Cursor cursor, String column) {
        int index = index(cursor, column);
        // A missing column and a SQL NULL both give null, instead of throwing or reading an empty
        // value.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static Long getLong(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
