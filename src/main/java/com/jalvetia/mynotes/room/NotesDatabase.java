/*
 * Holds the shared state of a notes database: an open helper, executors, a table tracker, a
 * read-write lock and a per-thread transaction value. Subclasses supply the tracker and the open
 * helper. Queries go through query, which refuses the main thread and refuses calls where this
 * thread has a transaction value but no transaction is open. endTransaction closes a transaction
 * and, once the outermost one ends, queues one tracker refresh on the query executor.
 */
package com.jalvetia.mynotes.room;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import storage.DatabaseConfig;
import app.snackbar.SnackbarHelper;
import storage.TableTracker;
import storage.WrappingHelper;

import sqlite.SqlOpenHelper;
import sqlite.SqlQuery;

import framework.FrameworkDatabase;

import data.notes.NotesDao;

public abstract class NotesDatabase {
    public final TableTracker invalidationTracker;
    public final LinkedHashMap typeConverters;
    public volatile FrameworkDatabase openHelperHolder;
    public final ReentrantReadWriteLock readWriteLock;
    /**
     * Per-thread value; assertNotSuspendingTransaction treats a non-null value with no open
     * transaction as an error.
     */
    public final ThreadLocal transactionContext;
    /**
     * The constructor does not set this, so getOpenHelper throws until it is assigned.
     */
    public SqlOpenHelper internalOpenHelper;
    public Executor queryExecutor;
    public Executor transactionExecutor;
    public final Map synchronizedMap;
    public final LinkedHashMap migrationSpecs;
    public ArrayList migrations;
    public static final SnackbarHelper companion = new SnackbarHelper();
    public static volatile NotesDatabase instance;

    public abstract TableTracker createInvalidationTracker();

    public abstract SqlOpenHelper createOpenHelper(DatabaseConfig config);

    /**
     * The base returns no auto-migrations, converters or specs, and NotesDatabase_Impl overrides
     * all three.
     */
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return CollectionsKt.emptyList();
    }

    public Map getRequiredTypeConverters() {
        return MapsKt.emptyMap();
    }

    public Set getRequiredAutoMigrationSpecs() {
        return SetsKt.emptySet();
    }

    /**
     * Walks a chain of WrappingHelper delegates until one is an instance of type. Example: if
     * openHelper is a WrappingHelper whose delegate is a FrameworkOpenHelper and type is
     * FrameworkOpenHelper.class, the first test fails, the recursion gets the delegate, and that
     * delegate is returned; a chain ending on anything else returns null.
     */
    public static Object unwrap(Class type, SqlOpenHelper openHelper) {
        if (type.isInstance(openHelper)) {
            return openHelper;
        } else if (openHelper instanceof WrappingHelper) {
            return unwrap(type, ((WrappingHelper) openHelper).getDelegate());
        } else {
            return null;
        }
    }

    public NotesDatabase() {
        // This call runs before any subclass field initializer, so an override must not read
        // subclass fields.
        this.invalidationTracker = createInvalidationTracker();
        this.typeConverters = new LinkedHashMap();
        this.readWriteLock = new ReentrantReadWriteLock();
        this.transactionContext = new ThreadLocal();
        Map map = Collections.synchronizedMap(new LinkedHashMap());
        Intrinsics.checkNotNullExpressionValue(map, "synchronizedMap(mutableMapOf())");
        this.synchronizedMap = map;
        this.migrationSpecs = new LinkedHashMap();
    }

    public final void assertNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void assertNotSuspendingTransaction() {
        // Both conditions are needed, because a set transactionContext is allowed while the
        // writable database is inside a transaction.
        if (!getOpenHelper().getWritableDatabase().inTransaction() && transactionContext.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    public final SqlOpenHelper getOpenHelper() {
        SqlOpenHelper helper = internalOpenHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
            throw null;
        }
        return helper;
    }

    // Ends the current transaction; once none is open, schedules a tracker refresh.
    public final void endTransaction() {
        getOpenHelper().getWritableDatabase().endTransaction();
        // Nested transactions keep inTransaction true, so only the outermost end reaches the
        // refresh.
        if (!getOpenHelper().getWritableDatabase().inTransaction()) {
            TableTracker tracker = invalidationTracker;
            // compareAndSet lets only one caller schedule the refresh while the flag stays set;
            // later ends add no further task.
            if (tracker.refreshPending.compareAndSet(false, true)) {
                Executor executor = tracker.database.queryExecutor;
                // The tracker's database must have its query executor assigned, or this throws.
                if (executor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
                executor.execute(tracker.refreshTask);
            }
        }
    }

    public final Cursor query(SqlQuery query) {
        // The main-thread check comes first, so on the main thread the call fails before
        // assertNotSuspendingTransaction reaches the writable database.
        assertNotMainThread();
        assertNotSuspendingTransaction();
        // Reads also go through the writable database.
        return getOpenHelper().getWritableDatabase().query(query);
    }

    public abstract NotesDao getNotesDao();
}
