// Stands in for the database's invalidation tracker: temp triggers log writes per table, and the refresh task re-runs every active live query over a table that changed.
package storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalvetia.mynotes.room.NotesDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlDatabase;

public final class TableTracker {
    private static final String LOG_TABLE = "table_modification_log";

    public final NotesDatabase database;
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);
    public final Runnable refreshTask = this::refresh;
    private final String[] tables;
    private final Map<String, Set<String>> viewTables;
    private final Set<QueryLiveData> active = new CopyOnWriteArraySet<>();
    private SqlDatabase synced;

    public TableTracker(NotesDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.viewTables = viewTables;
        tables = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            String name = tableNames[i].toLowerCase(Locale.US);
            tables[i] = shadowTablesMap.containsKey(name) ? shadowTablesMap.get(name).toLowerCase(Locale.US) : name;
        }
    }

    /** Installs, once per open database, the temp triggers that mark a tracked table as written. */
    public synchronized void syncTriggers(SqlDatabase db) {
        if (synced == db || db.inTransaction()) {
            return;
        }
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG_TABLE
                + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        // Every tracked table gets its triggers at the first sync in this stub, unlike Room's
        // tracker, which adds and drops them as observers of each table come and go.
        for (int id = 0; id < tables.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO " + LOG_TABLE + " VALUES (?, 0)", new Object[] {id});
            for (String operation : new String[] {"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `" + tables[id] + "_" + operation + "_tracker` AFTER "
                        + operation + " ON `" + tables[id] + "` BEGIN UPDATE " + LOG_TABLE
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        synced = db;
    }

    /** A live value of computeFunction that is computed again whenever one of tableNames changes. */
    public LiveData createLiveData(String[] tableNames, Callable computeFunction) {
        Set<String> watched = new HashSet<>();
        // An unknown name is watched as given in this stub, unlike Room's tracker, which throws
        // for a name that is neither a table nor a view.
        for (String name : tableNames) {
            String table = name.toLowerCase(Locale.US);
            watched.addAll(viewTables.containsKey(table) ? viewTables.get(table) : Arrays.asList(table));
        }
        return new QueryLiveData(watched, computeFunction);
    }

    private void refresh() {
        if (!refreshPending.compareAndSet(true, false)) {
            return;
        }
        Set<String> changed = new HashSet<>();
        SqlDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.query(PreparedQuery.create("SELECT table_id FROM " + LOG_TABLE + " WHERE invalidated = 1", 0));
            try {
                while (cursor.moveToNext()) {
                    changed.add(tables[cursor.getInt(0)]);
                }
            } finally {
                cursor.close();
            }
            db.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0 WHERE invalidated = 1");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (QueryLiveData liveData : active) {
            if (!java.util.Collections.disjoint(liveData.tables, changed)) {
                liveData.compute();
            }
        }
    }

    private final class QueryLiveData extends LiveData<Object> {
        final Set<String> tables;
        final Callable computeFunction;

        QueryLiveData(Set<String> tables, Callable computeFunction) {
            this.tables = tables;
            this.computeFunction = computeFunction;
        }

        final AtomicBoolean invalid = new AtomicBoolean(false);
        final AtomicBoolean computing = new AtomicBoolean(false);

        void compute() {
            invalid.set(true);
            database.queryExecutor.execute(this::refreshValue);
        }

        /**
         * One thread computes at a time, again while writes came in meanwhile, and posts its last
         * value, so an older read never lands after a newer one.
         */
        private void refreshValue() {
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    try {
                        Object value = null;
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            try {
                                value = computeFunction.call();
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }

        /** Each time an observer becomes active the value is read afresh, then kept in step with writes. */
        @Override
        protected void onActive() {
            active.add(this);
            // Every activation recomputes here, unlike Room's tracking live data, which stays
            // registered while inactive and recomputes on activation only if a watched table was
            // written meanwhile.
            compute();
        }

        @Override
        protected void onInactive() {
            active.remove(this);
        }
    }
}
