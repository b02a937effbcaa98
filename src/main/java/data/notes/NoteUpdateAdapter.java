/*
 * Rewrites every column of an existing note row, matched by id. createQuery gives the UPDATE SQL,
 * and bind fills its eleven placeholders from a Note. NoteWriteTask's default branch borrows the
 * statement, binds it, executes it and releases it.
 */
package data.notes;

import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import sqlite.SqlStatement;
import storage.DeleteOrUpdateStatement;
import app.snackbar.SnackbarHelper;

public final class NoteUpdateAdapter extends DeleteOrUpdateStatement {
    public final NotesDao dao;

    public NoteUpdateAdapter(NotesDao noteNotesDaoFactory, NotesDatabase_Impl notesDatabase) {
        super(notesDatabase);
        this.dao = noteNotesDaoFactory;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. The SET id placeholder and the
        // WHERE placeholder both receive note.id, so an update never changes the key.
        return "UPDATE OR ABORT `table_name` SET `id` = ?,`title` = ?,`notes` = ?,`dateCreated` = ?,`dateModified` = ?,`customPosition` = ?,`isPinned` = ?,`color` = ?,`label` = ?,`selected` = ? WHERE `id` = ?";
    }

    public final void bind(SqlStatement statement, Object obj) {
        Note note = (Note) obj;
        statement.bindLong(1, note.id);
        // Same binding order as NoteInsertAdapter, so bindString again takes the value first and
        // then the index.
        statement.bindString(note.title, 2);
        statement.bindString(note.notes, 3);

        Long epochMillis = SnackbarHelper.toEpochMillis(note.dateCreated);
        if (epochMillis == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, epochMillis);
        }
        Long epochMillis2 = SnackbarHelper.toEpochMillis(note.dateModified);
        if (epochMillis2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, epochMillis2);
        }
        statement.bindLong(6, note.customPosition);
        statement.bindLong(7, note.isPinned ? 1L : 0L);
        statement.bindLong(8, note.color);
        statement.bindString(note.label, 9);
        statement.bindLong(10, note.selected ? 1L : 0L);
        statement.bindLong(11, note.id);
    }
}
