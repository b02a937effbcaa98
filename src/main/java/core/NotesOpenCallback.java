/*
 * onCreate creates the notes table only if it is absent, so calling it on an existing database
 * leaves the table and its rows untouched. The database field is stored but not read here.
 */
package core;

import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import sqlite.SqlDatabase;

/**
 * The schema of notes_database: one table, table_name, with the ten columns of a Note. Dates are
 * epoch milliseconds and may be NULL; the readers refuse a NULL date.
 */
public final class NotesOpenCallback {
    public final NotesDatabase_Impl database;

    public NotesOpenCallback(NotesDatabase_Impl database) {
        this.database = database;
    }

    public void onCreate(SqlDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. Booleans such as
        // isPinned and selected are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_name` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`title` TEXT NOT NULL, `notes` TEXT NOT NULL, `dateCreated` INTEGER, `dateModified` INTEGER, "
                + "`customPosition` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `color` INTEGER NOT NULL, "
                + "`label` TEXT NOT NULL, `selected` INTEGER NOT NULL)");
    }
}
