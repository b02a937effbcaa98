/*
 * Each branch follows the same order: it checks it is off the main thread, opens the writable
 * database, syncs the invalidation triggers and begins a transaction. It then borrows the
 * adapter's statement, executes it, releases it, marks the transaction successful and ends it. A
 * failure before setTransactionSuccessful skips that step, so endTransaction runs without the
 * success mark. The adapters come from the dao's insertAdapter, deleteAdapter and updateAdapter
 * fields.
 */
package data.notes;

import com.jalvetia.mynotes.room.NotesDatabase;
import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

/**
 * Runs one write for a note inside its own transaction: kind 0 inserts, kind 1 deletes, and any
 * other kind updates. Returns Unit.INSTANCE because Callable must return a value.
 */
public final class NoteWriteTask implements Callable {
    public final int kind;

    public final NotesDao dao;

    public final Note note;

    public NoteWriteTask(NotesDao noteNotesDaoFactory, Note userNote, int kind) {
        this.kind = kind;
        dao = noteNotesDaoFactory;
        note = userNote;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                NotesDatabase notesDatabase = (NotesDatabase_Impl) dao.database;
                notesDatabase.assertNotMainThread();
                notesDatabase.assertNotMainThread();
                SqlDatabase db = notesDatabase.getOpenHelper().getWritableDatabase();
                notesDatabase.invalidationTracker.syncTriggers(db);
                // With write-ahead logging on, a non-exclusive transaction lets other connections
                // keep reading during the write; otherwise a plain beginTransaction is used.
                if (db.isWriteAheadLoggingEnabled()) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
                try {
                    NoteInsertAdapter insertAdapter = (NoteInsertAdapter) dao.insertAdapter;
                    ((NotesDatabase_Impl) insertAdapter.database).assertNotMainThread();
                    // Reuse the shared statement unless another caller holds it
                    SqlStatement statement;
                    // compareAndSet(false, true) claims the shared statement only when it is free.
                    // Two concurrent inserts therefore get one shared and one fresh statement, and
                    // they never bind into the same one.
                    if (((AtomicBoolean) insertAdapter.lock).compareAndSet(false, true)) {
                        statement = insertAdapter.statement.getValue();
                    } else {
                        statement = insertAdapter.createNewStatement();
                    }
                    try {
                        insertAdapter.bind(statement, note);
                        // The insert runs through the delegate's executeInsert, while delete and
                        // update use executeUpdateDelete.
                        statement.delegate.executeInsert();
                    } finally {
                        // Released in finally, so the statement goes back to the adapter even when
                        // binding or execution throws.
                        insertAdapter.release(statement);
                    }
                    // Reached only when the write succeeded. On an exception this line is skipped,
                    // and endTransaction closes the transaction without the success mark.
                    notesDatabase.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    // In finally, so a transaction that has begun is ended whether the write
                    // succeeded or threw.
                    notesDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                NotesDatabase notesDatabase = (NotesDatabase_Impl) dao.database;
                notesDatabase.assertNotMainThread();
                notesDatabase.assertNotMainThread();
                SqlDatabase db = notesDatabase.getOpenHelper().getWritableDatabase();
                notesDatabase.invalidationTracker.syncTriggers(db);
                if (db.isWriteAheadLoggingEnabled()) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
                try {
                    NoteDeleteAdapter noteDeleteAdapter = (NoteDeleteAdapter) dao.deleteAdapter;
                    ((NotesDatabase_Impl) noteDeleteAdapter.database).assertNotMainThread();
                    // Reuse the shared statement unless another caller holds it
                    SqlStatement statement;
                    if (((AtomicBoolean) noteDeleteAdapter.lock).compareAndSet(false, true)) {
                        statement = noteDeleteAdapter.statement.getValue();
                    } else {
                        statement = noteDeleteAdapter.createNewStatement();
                    }
                    try {
                        // Only the id is bound; the note's other fields have no effect on the
                        // delete.
                        statement.bindLong(1, note.id);
                        statement.executeUpdateDelete();
                    } finally {
                        noteDeleteAdapter.release(statement);
                    }
                    notesDatabase.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    notesDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }

            default: {
                NotesDatabase notesDatabase = (NotesDatabase_Impl) dao.database;
                notesDatabase.assertNotMainThread();
                notesDatabase.assertNotMainThread();
                SqlDatabase db = notesDatabase.getOpenHelper().getWritableDatabase();
                notesDatabase.invalidationTracker.syncTriggers(db);
                if (db.isWriteAheadLoggingEnabled()) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
                try {
                    NoteUpdateAdapter noteUpdateAdapter = (NoteUpdateAdapter) dao.updateAdapter;
                    ((NotesDatabase_Impl) noteUpdateAdapter.database).assertNotMainThread();
                    // Reuse the shared statement unless another caller holds it
                    SqlStatement statement;
                    if (((AtomicBoolean) noteUpdateAdapter.lock).compareAndSet(false, true)) {
                        statement = noteUpdateAdapter.statement.getValue();
                    } else {
                        statement = noteUpdateAdapter.createNewStatement();
                    }
                    try {
                        // The WHERE clause matches on the note's id, so a note whose id matches no
                        // row changes nothing and raises no error.
                        noteUpdateAdapter.bind(statement, note);
                        statement.executeUpdateDelete();
                    } finally {
                        noteUpdateAdapter.release(statement);
                    }
                    notesDatabase.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    notesDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
