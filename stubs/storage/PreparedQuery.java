// Stands in for the database's prepared query: SQL text with typed arguments bound by index.
package storage;

import android.database.sqlite.SQLiteProgram;

import sqlite.SqlQuery;

public final class PreparedQuery implements SqlQuery {
    private final String sql;
    private final Object[] args;

    private PreparedQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static PreparedQuery create(String sql, int argCount) {
        return new PreparedQuery(sql, argCount);
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Drops the bound arguments. */
    public void release() {
        // Only the arguments are cleared in this stub, unlike Room's query, whose release also
        // returns the object to a shared pool for reuse.
        java.util.Arrays.fill(args, null);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Long) {
                program.bindLong(i + 1, (Long) arg);
            } else {
                program.bindString(i + 1, (String) arg);
            }
        }
    }
}
