/*
 * Screen for editing the note named by the "NOTE_ID" intent extra, reusing the add screen's
 * content layout. When the extra is present, onCreate runs a one-row query by id and observes it
 * as LiveData through the database's invalidation tracker, with EditNoteObserver receiving results
 * while the activity is active. Each pause calls saveNote: unless both fields are empty, it stamps
 * the held note with the intent id and the current time, then launches StoreNoteContinuation in
 * the view model's scope on the IO dispatcher. The menu shows save and ok items, each with its own
 * click tag.
 */
package com.jalvetia.mynotes.activity;

import app.backup.MultiHandler;
import app.backup.SearchQueryListener;

import util.Utils;

import compat.ViewHelper;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

import app.notes.listeners.DrawerMenuClickListener;
import app.notes.listeners.EditNoteObserver;
import app.notes.listeners.EditNoteTextWatcher;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.app.NavigationDrawer;
import com.jalvetia.mynotes.room.NotesDatabase;
import com.jalvetia.mynotes.room.NotesDatabase_Impl;

import data.notes.Note;
import data.notes.NoteQuery;
import data.notes.NotesDao;
import data.notes.NotesViewModel;
import notes.StoreNoteContinuation;

import androidx.core.content.ContextCompat;


import java.time.LocalDateTime;

import storage.PreparedQuery;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class EditNote extends NavigationDrawer {
  public static final int DEFAULT_ID;
  public NotesViewModel notesViewModel;
  /**
   * The object that saveNote stores. saveNote only sets its id and dateModified; it reads the text
   * fields just to decide whether to save, so the note's content must already be on this object.
   */
  public Note note;
  public View noteView;
  public EditText etTitle;
  public EditText etNote;

  static {
    DEFAULT_ID = 0;
  }

  public EditNote() {
    note = new Note(0L, null, null, null, 1023);
  }

  /**
   * The check uses length()==0, not isBlank, so whitespace-only text still saves; a title of " "
   * with an empty body goes through.
   */
  public final void saveNote() {

    EditText t = this.etTitle;
    CharSequence text;
    CharSequence n;

    if (t == null) {
      Intrinsics.throwUninitializedPropertyAccessException("etTitle");
      throw null;
    }
    text = t.getText();
    // The body is only examined when the title is empty; a non-empty title saves without looking
    // at the body.
    if (text == null || text.length() == 0) {

      t = this.etNote;
      if (t == null) {
        Intrinsics.throwUninitializedPropertyAccessException("etNote");
        throw null;
      }
      n = t.getText();
      if (n == null || n.length() == 0) {
        return;
      }
    }

    // With no extra the id falls back to 0.
    note.id = getIntent().getLongExtra("NOTE_ID", 0L);
    Note current = this.note;
    LocalDateTime time = LocalDateTime.now();

    current.getClass();
    Intrinsics.checkNotNullParameter(time, "<set-?>");

    // dateModified is refreshed on every save, even when no text changed.
    current.dateModified = time;

    NotesViewModel viewModel = this.notesViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("notesViewModel");
      throw null;
    }

    Note saved = this.note;
    Intrinsics.checkNotNullParameter(saved, "note");
    // viewModelScope is cancelled when the view model is cleared, so the store job lives with the
    // view model rather than with this activity.
    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StoreNoteContinuation(viewModel, saved, null));
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utils.setFitsSystemWindows(this.getWindow(), false);
    this.setContentView(R.layout.activity_navigation_drawer);
    this.setupDrawer();

    LinearLayout inflateArea = this.findViewById(R.id.linearLayout4);
    LayoutInflater inflater = LayoutInflater.from(this);

    View v = inflater.inflate(R.layout.content_edit_or_add_note, (ViewGroup)inflateArea, false);
    this.setV(v);

    inflateArea.addView(v);

    this.etTitle = (EditText)v.findViewById(R.id.titledEditText2);
    this.etNote = (EditText)v.findViewById(R.id.editTextTextMultiLine);

    View appBarLayout = this.findViewById(R.id.linearLayout5);
      ViewHelper.attachHandler(appBarLayout, new MultiHandler(22));

      ViewHelper.attachHandler(inflateArea, new MultiHandler(23));

    this.notesViewModel =
        (NotesViewModel) new SearchQueryListener(this).get(NotesViewModel.class);
    // -1 marks a missing extra; an intent without "NOTE_ID" skips loading and starts from the
    // empty note.
    long noteId = this.getIntent().getLongExtra("NOTE_ID", -1L);
    if (noteId != -1L) {
        // The extra is known to be present here, so reading it again with default 0 yields the
        // same value as noteId.
        note.id = this.getIntent().getLongExtra("NOTE_ID", 0L);
        Note current = note;
        LocalDateTime now = LocalDateTime.now();
        current.getClass();
        Intrinsics.checkNotNullParameter(now, "<set-?>");
        current.dateModified = now;

      NotesViewModel viewModel = this.notesViewModel;
      if (viewModel != null) {

          NotesDao dao = viewModel.dao;
          dao.getClass();
          // One bound argument; bindLong's index is 1-based and supplies the id for the single
          // placeholder.
          PreparedQuery query = PreparedQuery.create("SELECT * FROM table_name WHERE id = ?", 1);
          query.bindLong(1, noteId);

          NotesDatabase database = (NotesDatabase_Impl) dao.database;
          // The LiveData reruns NoteQuery whenever "table_name" is invalidated, so saves made here
          // are delivered back to EditNoteObserver; observing with this activity as owner removes
          // the observer when the activity is destroyed.
          database.invalidationTracker.createLiveData
                  (new String[] { "table_name" }, new NoteQuery(dao, query, 0)).observe(this, new EditNoteObserver(this));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("notesViewModel");
        throw null;
      }
    }

    // Watchers are attached after the query is registered, tagged 0 for the title and 1 for the
    // body.
    TextView textView = this.etTitle;
    if (textView != null) {
      textView.addTextChangedListener(new EditNoteTextWatcher(this, 0));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("etTitle");
      throw null;
    }

    textView = this.etNote;
    if (textView != null) {
      textView.addTextChangedListener(new EditNoteTextWatcher(this, 1));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("etNote");
      throw null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Each pause stores the note, so backing out or backgrounding writes the current state.
    this.saveNote();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
    Intrinsics.checkNotNull(drawable);
    drawable.setTint(ContextCompat.getColor(this, iconColorRes));

    getToolbar().setNavigationIcon(drawable);


    MenuItem search;
    if (menu != null) search = menu.findItem(R.id.search);
    else search = null;

      if (search != null) search.setVisible(false);

    MenuItem cancelSearch;
    if (menu != null) cancelSearch = menu.findItem(R.id.cancel_search);
    else cancelSearch = null;

      if (cancelSearch != null) cancelSearch.setVisible(false);

    MenuItem delete;
    if (menu != null) delete = menu.findItem(R.id.delete);
    else delete = null;

      if (delete != null) delete.setVisible(false);

    MenuItem save;
    if (menu != null) save = menu.findItem(R.id.save);
    else save = null;

      // A null menu or missing save item throws here, which also means menu is non-null at the
      // unguarded findItem for ok below.
      Intrinsics.checkNotNull(save);
      save.setVisible(true);
      save.setIcon(R.drawable.ic_check_white);

      // Save uses tag 0 and ok uses tag 1 on the same listener type.
      save.setOnMenuItemClickListener(new DrawerMenuClickListener(this, 0));

    MenuItem ok = menu.findItem(R.id.ok);
      Intrinsics.checkNotNull(ok);
      ok.setVisible(true);
      ok.setIcon(R.drawable.ic_ok_white);

      ok.setOnMenuItemClickListener(new DrawerMenuClickListener(this, 1));

    return true;
  }

  public final void setV(View view) {
    Intrinsics.checkNotNullParameter(view, "<set-?>");
      noteView = view;
  }

}
