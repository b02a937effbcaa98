// Stands in for the support-SQLite database interface that the generated DAO code drives.
package sqlite;

import android.database.Cursor;

public interface SqlDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    SqlStatement compileStatement(String sql);

    Cursor query(SqlQuery query);

    boolean isWriteAheadLoggingEnabled();

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
