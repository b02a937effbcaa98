/*
 * Screen for writing a new note inside the navigation-drawer layout. onCreate inflates the shared
 * edit/add content into the drawer's content area and finds the title and body fields. It then
 * gets a NotesViewModel, copies the fields' starting text into title and note, and attaches a
 * watcher, tagged 0 or 1, to each field. Every pause calls saveNote, which launches
 * SaveNoteContinuation on the IO dispatcher unless both strings are blank. onPrepareOptionsMenu
 * puts a tinted back arrow on the toolbar, hides the search, cancel-search, delete and ok items,
 * and shows only save.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import app.notes.listeners.DrawerMenuClickListener;
import app.notes.listeners.SaveNoteContinuation;
import app.notes.listeners.SearchTextWatcher;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.app.NavigationDrawer;

import data.notes.NotesViewModel;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AddNote extends NavigationDrawer {

  public static final int DEFAULT_ID;
  /**
   * title and note are the values saveNote checks and hands on; they start empty, so a pause
   * before any text exists launches nothing.
   */
  public String title;
  public String note;
  public NotesViewModel notesViewModel;
  public View noteView;
  public EditText etTitle;
  public EditText etNote;

  static {
    DEFAULT_ID = 0;
  }

  public AddNote() {
    title = "";
    note = "";
  }

  /**
   * StringsKt.isBlank counts whitespace-only text as blank, so a title of "  " with an empty note
   * launches nothing, while any non-blank field in either string starts a save.
   */
  public final void saveNote() {
    String title = this.title;
    String n = note;
    if (!StringsKt.isBlank(title) || !StringsKt.isBlank(n)) {

        CoroutineDispatcher context = Dispatchers.getIO();
        // The IO dispatcher has no Job, so CoroutineScope adds a new one and the scope has a job.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        // The scope is built fresh on each call and not kept, so the job is not bound to this
        // activity's lifecycle; SaveNoteContinuation receives the activity and the two captured
        // strings.
        BuildersKt.launch(
            scope,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new SaveNoteContinuation(this, title, n, null));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utils.setFitsSystemWindows(getWindow(), false);
    setContentView(R.layout.activity_navigation_drawer);
    setupDrawer();
    LinearLayout inflateArea = findViewById(R.id.linearLayout4);
    LayoutInflater inflater = LayoutInflater.from(this);
    // attachToRoot is false so the view gets layout params from inflateArea but is added
    // explicitly below, after noteView is set.
    View v = inflater.inflate(R.layout.content_edit_or_add_note, inflateArea,
            false);
    setV(v);
    inflateArea.addView(v);
    etTitle = v.findViewById(R.id.titledEditText2);
    etNote = v.findViewById(R.id.editTextTextMultiLine);

    View appBarLayout = findViewById(R.id.linearLayout5);
    ViewHelper.attachHandler(appBarLayout, new MultiHandler(20));
    ViewHelper.attachHandler(inflateArea, new MultiHandler(21));
    notesViewModel =
        (NotesViewModel) new SearchQueryListener(this).get(NotesViewModel.class);

    // findViewById returns null when the id is missing from the inflated layout;
    // throwUninitializedPropertyAccessException then throws, naming the field.
    if (etTitle == null) {
      Intrinsics.throwUninitializedPropertyAccessException("etTitle");
      // Reached only if that call returns. It still stops here with a
      // NullPointerException.
      throw null;
    }
    // Reading the text before the watchers are attached means this starting value does not pass
    // through them.
    title = etTitle.getText().toString();

    if (etNote == null) {
      Intrinsics.throwUninitializedPropertyAccessException("etNote");
      throw null;
    }
    note = etNote.getText().toString();

    etTitle.addTextChangedListener(new SearchTextWatcher(this, 0));
    etNote.addTextChangedListener(new SearchTextWatcher(this, 1));
  }

  @Override
  public void onPause() {
      super.onPause();
      // Every pause launches a new save, so leaving the screen or sending the app to the
      // background both store the current text.
      saveNote();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
      Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
      // checkNotNull throws a NullPointerException if the back-arrow drawable cannot be loaded.
      Intrinsics.checkNotNull(drawable);
      drawable.setTint(ContextCompat.getColor(this, iconColorRes));
      getToolbar().setNavigationIcon(drawable);

    // findItem returns null for an item the menu lacks, and menu itself may be null, so each
    // lookup is guarded before it is hidden.
    MenuItem n;
    if (menu != null) n = menu.findItem(R.id.search);
    else n = null;
      if (n != null) n.setVisible(false);

    MenuItem sa;
    if (menu != null) sa = menu.findItem(R.id.cancel_search);
    else sa = null;
      if (sa != null) sa.setVisible(false);

    MenuItem delete;
    if (menu != null) delete = menu.findItem(R.id.delete);
    else delete = null;
      if (delete != null) delete.setVisible(false);

    MenuItem ok;
    if (menu != null) ok = menu.findItem(R.id.ok);
    else ok = null;
      if (ok != null) ok.setVisible(false);

    MenuItem save;
    if (menu != null) save = menu.findItem(R.id.save);
    else save = null;

      // Unlike the hidden items, save must exist: a null menu or missing save item throws here.
      Intrinsics.checkNotNull(save);
      save.setVisible(true);
      save.setIcon(R.drawable.ic_check_white);

    // The listener gets this activity and tag 2; the edit screen uses tags 0 and 1 for its own
    // items.
    save.setOnMenuItemClickListener(new DrawerMenuClickListener(this, 2));
    return true;
  }

  public final void setV(View view) {
      // Rejects a null view with an exception before it is stored.
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      noteView = view;
  }

}
