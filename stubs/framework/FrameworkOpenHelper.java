// Stands in for the support-SQLite open helper over the framework: hands on to SQLiteOpenHelper.
package framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;
import support.HelperConfig;

public final class FrameworkOpenHelper implements SqlOpenHelper {
    private final SQLiteOpenHelper helper;
    private FrameworkDatabase database;

    public FrameworkOpenHelper(Context context, String name, HelperConfig config) {
        helper = new SQLiteOpenHelper(context, name, null, config.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                config.callback.onCreate(new FrameworkDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any upgrade throws in this stub, unlike the support-SQLite open helper, which
                // hands onUpgrade to its callback to run migrations.
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                        + " was required but not found.");
            }
        };
    }

    @Override
    public synchronized SqlDatabase getWritableDatabase() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (database == null || database.delegate != db) {
            database = new FrameworkDatabase(db);
        }
        return database;
    }
}
