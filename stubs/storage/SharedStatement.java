// Stands in for the database's shared statement: one compiled statement reused while no other caller holds it.
package storage;

import com.jalvetia.mynotes.room.NotesDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import sqlite.SqlStatement;

public abstract class SharedStatement {
    public final NotesDatabase database;
    /**
     * Nothing sets this lock in this stub; Room's shared statement sets it when handing out the
     * cached statement.
     */
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public final Lazy<SqlStatement> statement = LazyKt.lazy(this::createNewStatement);

    public SharedStatement(NotesDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqlStatement createNewStatement() {
        database.assertNotMainThread();
        return database.getOpenHelper().getWritableDatabase().compileStatement(createQuery());
    }

    /** Frees the shared statement for the next caller; a statement made on the side is just dropped. */
    public void release(SqlStatement statement) {
        if (this.statement.isInitialized() && statement == this.statement.getValue()) {
            lock.set(false);
        }
    }
}
