/*
 * Builds a FrameworkOpenHelper for a database named notes_database at schema version 2, with a
 * NotesOpenCallback bound to this instance. It tracks one table name with no shadow or view
 * tables, declares no auto-migrations, and hands out a single lazily built NotesDao.
 */
package com.jalvetia.mynotes.room;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import core.NotesOpenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.DatabaseConfig;
import storage.TableTracker;

import sqlite.SqlOpenHelper;

import framework.FrameworkOpenHelper;

import support.HelperConfig;

import data.notes.NotesDao;

public final class NotesDatabase_Impl extends NotesDatabase {
    /**
     * volatile so that the unlocked read in getNotesDao sees a fully built dao.
     */
    public volatile NotesDao _notesDao;

    @Override
    public final SqlOpenHelper createOpenHelper(final DatabaseConfig config) {
        final NotesOpenCallback _openCallback = new NotesOpenCallback(this);
        final HelperConfig _helperConfig = new HelperConfig();
        _helperConfig.version = 2;
        _helperConfig.configuration = config;
        _helperConfig.callback = _openCallback;
        final Application _context = config.context;
        // Fails fast when the config carries no context.
        Intrinsics.checkNotNullParameter(_context, "context");
        return new FrameworkOpenHelper(_context, "notes_database", _helperConfig);
    }

    @Override
    public final TableTracker createInvalidationTracker() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        return new TableTracker(this, _shadowTablesMap, _viewTables, "table_name");
    }

    @Override
    public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // NotesDao is listed with an empty list, so it requires no type converters.
        _typeConvertersMap.put(NotesDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final NotesDao getNotesDao() {
        // This is a fast path without locking. The second check inside the lock stops two threads
        // that both saw null from each building a dao.
        if (_notesDao != null) {
            return _notesDao;
        } else {
            synchronized(this) {
                if(_notesDao == null) {
                    _notesDao = new NotesDao(this);
                }
                return _notesDao;
            }
        }
    }
}
