/*
 * Runs a prepared SELECT on the notes database and turns cursor rows into Note objects. With kind
 * 0, call returns the first row's Note, or null when there are no rows; any other kind returns an
 * ArrayList with one Note per row, in cursor order. Column indexes are looked up by name once per
 * call, before any row is read, and the cursor is closed in a finally block on every path. The
 * prepared query itself is released only in finalize.
 */
package data.notes;

import android.database.Cursor;

import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import storage.PreparedQuery;
import app.snackbar.SnackbarHelper;
import util.UiMessages;

public final class NoteQuery implements Callable {
    public final int kind;
    public final NotesDao dao;
    /**
     * Released only in finalize, not when call returns.
     */
    public final PreparedQuery statement;

    public NoteQuery(NotesDao notesDao, PreparedQuery query, int kind) {
        this.kind = kind;
        dao = notesDao;
        statement = query;
    }

    @Override
    public final void finalize() {
        // Both cases release the statement the same way; kind only changes what call does.
        switch (kind) {
            case 0:

                statement.release();
                return;
            default:

                statement.release();
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {

                Note userNote = null;
                // The database is cast to NotesDatabase_Impl to reach its query method, so a dao
                // holding another database type fails here with ClassCastException.
                Cursor query = ((NotesDatabase_Impl) dao.database).query(statement);
                try {
                    // Each index is resolved once by name before any row is read, so the row code
                    // does no name lookups.
                    int columnIndexId = UiMessages.columnIndexOf(query, "id");
                    int columnIndexTitle = UiMessages.columnIndexOf(query, "title");
                    int columnIndexNotes = UiMessages.columnIndexOf(query, "notes");
                    int columnIndexDateCreated = UiMessages.columnIndexOf(query, "dateCreated");
                    int columnIndexDateModified = UiMessages.columnIndexOf(query, "dateModified");
                    int columnIndexCustomPosition = UiMessages.columnIndexOf(query, "customPosition");
                    int columnIndexIsPinned = UiMessages.columnIndexOf(query, "isPinned");
                    int columnIndexColor = UiMessages.columnIndexOf(query, "color");
                    int columnIndexLabel = UiMessages.columnIndexOf(query, "label");
                    int columnIndexSelected = UiMessages.columnIndexOf(query, "selected");
                    // moveToFirst reads only the first row. Any extra rows are ignored, and an
                    // empty result leaves userNote null.
                    if (query.moveToFirst()) {
                        long id = query.getLong(columnIndexId);
                        String title = query.getString(columnIndexTitle);
                        String notes = query.getString(columnIndexNotes);
                        // A NULL column is passed on as a null Long because getLong returns 0 for
                        // a SQL NULL, and 0 would look like a real timestamp.
                        LocalDateTime dateCreated = SnackbarHelper.fromEpochMillis(
                                query.isNull(columnIndexDateCreated) ? null : Long.valueOf(query.getLong(columnIndexDateCreated)));
                        // Note needs both dates. A null conversion throws IllegalStateException,
                        // which leaves call after the finally block has closed the cursor.
                        if (dateCreated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        LocalDateTime dateModified = SnackbarHelper.fromEpochMillis(
                                query.isNull(columnIndexDateModified) ? null : Long.valueOf(query.getLong(columnIndexDateModified)));
                        if (dateModified == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        userNote =
                                new Note(
                                        id,
                                        title,
                                        notes,
                                        dateCreated,
                                        dateModified,
                                        query.getInt(columnIndexCustomPosition),
                                        query.getInt(columnIndexIsPinned) != 0,
                                        query.getInt(columnIndexColor),
                                        query.getString(columnIndexLabel),
                                        query.getInt(columnIndexSelected) != 0);
                    }
                } finally {
                    // Closed in finally, so the cursor is released even when a date check throws.
                    query.close();
                }
                return userNote;
            }
            default: {

                ArrayList arrayList;
                Cursor query = ((NotesDatabase_Impl) dao.database).query(statement);
                try {
                    int columnIndexId = UiMessages.columnIndexOf(query, "id");
                    int columnIndexTitle = UiMessages.columnIndexOf(query, "title");
                    int columnIndexNotes = UiMessages.columnIndexOf(query, "notes");
                    int columnIndexDateCreated = UiMessages.columnIndexOf(query, "dateCreated");
                    int columnIndexDateModified = UiMessages.columnIndexOf(query, "dateModified");
                    int columnIndexCustomPosition = UiMessages.columnIndexOf(query, "customPosition");
                    int columnIndexIsPinned = UiMessages.columnIndexOf(query, "isPinned");
                    int columnIndexColor = UiMessages.columnIndexOf(query, "color");
                    int columnIndexLabel = UiMessages.columnIndexOf(query, "label");
                    int columnIndexSelected = UiMessages.columnIndexOf(query, "selected");
                    // getCount presizes the list; for example, 12 rows give a capacity of 12, so
                    // adding the notes never grows it.
                    arrayList = new ArrayList(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // beginning with the first, and returns false after the last.
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexId);
                        String title = query.getString(columnIndexTitle);
                        String notes = query.getString(columnIndexNotes);
                        LocalDateTime dateCreated = SnackbarHelper.fromEpochMillis(
                                query.isNull(columnIndexDateCreated) ? null : Long.valueOf(query.getLong(columnIndexDateCreated)));
                        // One bad row aborts the whole call, so no partial list is returned.
                        if (dateCreated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        LocalDateTime dateModified = SnackbarHelper.fromEpochMillis(
                                query.isNull(columnIndexDateModified) ? null : Long.valueOf(query.getLong(columnIndexDateModified)));
                        if (dateModified == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Note note =
                                new Note(
                                        id,
                                        title,
                                        notes,
                                        dateCreated,
                                        dateModified,
                                        query.getInt(columnIndexCustomPosition),
                                        query.getInt(columnIndexIsPinned) != 0,
                                        query.getInt(columnIndexColor),
                                        query.getString(columnIndexLabel),
                                        query.getInt(columnIndexSelected) != 0);
                        arrayList.add(note);
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }
        }
    }
}
