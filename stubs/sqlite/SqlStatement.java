// Stands in for the support-SQLite compiled statement: hands on to the framework's SQLiteStatement.
package sqlite;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatement {
    public final SQLiteStatement delegate;

    public SqlStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    /** The value comes first and the index second. */
    public void bindString(String value, int index) {
        // The support-SQLite statement's bindString takes the index first and the value second.
        delegate.bindString(index, value);
    }

    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }
}
