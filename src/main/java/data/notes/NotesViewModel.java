/*
 * Holds the app's notes for the screens: the constructor builds or reuses the single NotesDatabase
 * for the process, takes its dao and keeps the dao's live list of all notes. Insert, delete and
 * update each wrap the note in a NoteWriteTask and call it at once on the caller's thread. maxId
 * and findByTitleAndNotes pass straight through to the dao. setSelected is the one write handed to
 * the database's query executor instead.
 */
package data.notes;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalvetia.mynotes.room.NotesDatabase;
import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import storage.DatabaseConfig;

/**
 * The notes of the app's one database. Writes and queries block, so they are called from
 * background coroutines; the list of all notes is live.
 */
public final class NotesViewModel extends AndroidViewModel {
    public final NotesDao dao;
    public final LiveData allNotes;

    public NotesViewModel(Application application) {
        super(application);
        dao = database(application).getNotesDao();
        allNotes = dao.getAllNotes();
    }

    /** Builds notes_database once per process, with its open helper and query executor. */
    private static NotesDatabase database(Application application) {
        // Locking on the class makes the null check and the assignment a single step, so view
        // models created at the same time still share one database; tests set instance back to
        // null to get a fresh one.
        synchronized (NotesDatabase.class) {
            if (NotesDatabase.instance == null) {
                NotesDatabase_Impl database = new NotesDatabase_Impl();
                // The open helper and executor are set before the instance is published, so no
                // caller ever receives a database without them.
                database.internalOpenHelper = database.createOpenHelper(new DatabaseConfig(application));
                database.queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
                NotesDatabase.instance = database;
            }
            return NotesDatabase.instance;
        }
    }

    public void insert(Note note) {
        new NoteWriteTask(dao, note, 0).call();
    }

    public void delete(Note note) {
        new NoteWriteTask(dao, note, 1).call();
    }

    public void update(Note note) {
        new NoteWriteTask(dao, note, 2).call();
    }

    /** The highest stored id, 0 with no notes. */
    public long maxId() {
        return dao.maxId();
    }

    public Note findByTitleAndNotes(String title, String notes) {
        return dao.findByTitleAndNotes(title, notes);
    }

    /** Stores the note's selected flag on the query executor, off the caller's thread. */
    public void setSelected(Note note, boolean selected) {
        // The lambda captures the note, not its id, so note.id is read when the executor runs the
        // task, and setSelected returns before the write is done.
        dao.database.queryExecutor.execute(() -> dao.setSelected(note.id, selected));
    }
}
