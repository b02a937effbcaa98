/*
 * Supplies the SQL that deletes one note row by id; its single placeholder is bound with the
 * note's id before it runs.
 */
package data.notes;

import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import storage.DeleteOrUpdateStatement;

public final class NoteDeleteAdapter extends DeleteOrUpdateStatement {

    public NoteDeleteAdapter(NotesDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `table_name` WHERE `id` = ?";
    }
}
