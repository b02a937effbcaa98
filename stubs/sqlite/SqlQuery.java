// Stands in for the support-SQLite query interface: SQL text plus the arguments it binds.
package sqlite;

import android.database.sqlite.SQLiteProgram;

public interface SqlQuery {
    String getSql();

    void bindTo(SQLiteProgram program);
}
