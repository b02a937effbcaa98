/*
 * Writes a whole Note as one row. createQuery gives the insert SQL, and bind fills its ten
 * placeholders from the note's fields in column order. NoteWriteTask borrows the statement, calls
 * bind, executes it and then releases it.
 */
package data.notes;

import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import sqlite.SqlStatement;
import storage.SharedStatement;
import app.snackbar.SnackbarHelper;

public final class NoteInsertAdapter extends SharedStatement {
    public final NotesDao dao;

    public NoteInsertAdapter(NotesDao dao, NotesDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0; any other id is written as given, and OR
        // REPLACE lets the new row replace a row it conflicts with.
        return "INSERT OR REPLACE INTO `table_name` (`id`,`title`,`notes`,`dateCreated`,`dateModified`,`customPosition`,`isPinned`,`color`,`label`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    public final void bind(SqlStatement statement, Object obj) {
        Note t = (Note) obj;
        statement.bindLong(1, t.id);
        // bindString takes the value first and the index second, the reverse of bindLong.
        statement.bindString(t.title, 2);
        statement.bindString(t.notes, 3);

        // Dates go through SnackbarHelper.toEpochMillis; a null result binds SQL NULL instead of a
        // number.
        Long epochMillis = SnackbarHelper.toEpochMillis(t.dateCreated);
        if (epochMillis == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, epochMillis);
        }
        Long epochMillis2 = SnackbarHelper.toEpochMillis(t.dateModified);
        if (epochMillis2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, epochMillis2);
        }
        statement.bindLong(6, t.customPosition);
        statement.bindLong(7, t.isPinned ? 1L : 0L);
        statement.bindLong(8, t.color);
        statement.bindString(t.label, 9);
        statement.bindLong(10, t.selected ? 1L : 0L);
    }
}
