/*
 * Gives the notes table one database object that the dao's four statement adapters share, and
 * reads and writes go through it in three ways. Single queries build a PreparedQuery, bind its
 * arguments and read it at once on the calling thread. getAllNotes instead hands its query to the
 * invalidation tracker, which wraps it as LiveData tied to the notes table. setSelected writes
 * directly: it opens the writable database, syncs the tracker's triggers, then runs one bound
 * update inside a transaction.
 */
package data.notes;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalvetia.mynotes.room.NotesDatabase;
import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import storage.PreparedQuery;
import storage.SharedStatement;

/**
 * The notes table's statements and queries. Queries run on the caller's thread, which must not be
 * the main one; the list of all notes is live and follows every write.
 */
public final class NotesDao {
    public final NotesDatabase database;
    public final SharedStatement insertAdapter;
    public final SharedStatement updateAdapter;
    public final SharedStatement deleteAdapter;
    public final SharedStatement selectedUpdateAdapter;

    public NotesDao(NotesDatabase_Impl database) {
        this.database = database;
        insertAdapter = new NoteInsertAdapter(this, database);
        updateAdapter = new NoteUpdateAdapter(this, database);
        deleteAdapter = new NoteDeleteAdapter(database);
        selectedUpdateAdapter = new NoteSelectedUpdate(database);
    }

    public LiveData getAllNotes() {
        // The second argument to create is the number of bound arguments: 0 here and in maxId, 2
        // in findByTitleAndNotes for its two ? marks.
        PreparedQuery query = PreparedQuery.create("SELECT * FROM table_name", 0);
        // The array names the tables whose changes make the tracker run the NoteQuery again.
        return database.invalidationTracker.createLiveData(new String[] {"table_name"}, new NoteQuery(this, query, 1));
    }

    /** The highest id, 0 with no notes. */
    public long maxId() {
        PreparedQuery query = PreparedQuery.create("SELECT MAX(id) FROM table_name", 0);
        Cursor cursor = database.query(query);
        try {
            // MAX over an empty table still returns one row holding NULL, so moveToFirst succeeds
            // and the result is whatever getLong gives for NULL; the 0L branch covers a cursor
            // with no row at all.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            // Runs whether reading succeeded or threw, so the cursor is closed and the query
            // released on every path.
            cursor.close();
            query.release();
        }
    }

    public Note findByTitleAndNotes(String title, String notes) {
        PreparedQuery query = PreparedQuery.create("SELECT * FROM table_name WHERE title = ? AND notes = ? LIMIT 1", 2);
        query.bindString(1, title);
        query.bindString(2, notes);
        // LIMIT 1 means at most one note comes back even when several share this title and text.
        return (Note) new NoteQuery(this, query, 0).call();
    }

    public void setSelected(long id, boolean selected) {
        SqlDatabase db = database.getOpenHelper().getWritableDatabase();
        database.invalidationTracker.syncTriggers(db);
        SqlStatement statement = selectedUpdateAdapter.createNewStatement();
        statement.bindLong(1, selected ? 1L : 0L);
        statement.bindLong(2, id);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // An exception from executeUpdateDelete skips this line, so the transaction ends
            // without being marked successful.
            db.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
