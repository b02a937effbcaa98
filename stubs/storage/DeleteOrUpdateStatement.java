// Stands in for the database's delete-or-update adapter base: a shared statement keyed by the entity.
package storage;

import com.jalvetia.mynotes.room.NotesDatabase;

public abstract class DeleteOrUpdateStatement extends SharedStatement {
    public DeleteOrUpdateStatement(NotesDatabase database) {
        super(database);
    }
}
