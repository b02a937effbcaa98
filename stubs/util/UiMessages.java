// Stands in for the database's cursor helper: the index of a named column.
package util;

import android.database.Cursor;

public final class UiMessages {
    public static int columnIndexOf(Cursor cursor, String name) {
        // Only the plain name is looked up here, unlike Room's cursor helper, which also tries the
        // name in backticks before throwing.
        return cursor.getColumnIndexOrThrow(name);
    }
}
