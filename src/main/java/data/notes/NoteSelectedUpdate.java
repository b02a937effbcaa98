/*
 * Supplies the SQL that sets one note's selected flag: placeholder 1 takes the new flag value and
 * placeholder 2 the note's id.
 */
package data.notes;

import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import storage.SharedStatement;

public final class NoteSelectedUpdate extends SharedStatement {

    public NoteSelectedUpdate(NotesDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE table_name SET selected = ? WHERE id = ?";
    }
}
