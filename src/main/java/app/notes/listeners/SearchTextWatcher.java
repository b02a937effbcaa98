/*
 * Either keeps the title and body fields of AddNote in step with their inputs, or filters the
 * RvMain note list as the user types in a search view. For search, onTextChanged takes the query
 * listener stored in the SearchView's tag and matches the lowercased query against each note's
 * title and content. It then swaps the matches into the activity's adapter and refreshes it.
 */
package app.notes.listeners;

import app.backup.NoteListAdapter;
import app.backup.SearchQueryListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import com.jalvetia.mynotes.activity.AddNote;
import com.jalvetia.mynotes.rv.RvMain;

import data.notes.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * One watcher serves three roles chosen by mode: 0 stores the AddNote title, 1 stores the
 * AddNote body, and any other value drives a SearchView query. The target must be of the matching
 * type or the cast throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public SearchTextWatcher(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    private final void handleAfterChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleEditable(Editable editable) {
    }

    private final void handleOnChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextEdit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextFilter(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                // Null or blank text, such as only spaces, is not stored, so clearing the field
                // leaves the previous title in place.
                if (editable != null && !StringsKt.isBlank(editable)) {
                    String s = editable.toString();
                    ((AddNote)this.target).title = s;
                }
                return;
            }
            case 1: {
                // Same rule for the body: blank input keeps the earlier text.
                if (editable != null && !StringsKt.isBlank(editable)) {
                    String s = editable.toString();
                    ((AddNote)this.target).note = s;
                }
                return;
            }
            // Search mode acts in onTextChanged instead.
            default: {
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n4) {
        switch (this.mode) {
            case 0:
            // Title and body modes act only in afterTextChanged.
            case 1: {
                break;
            }
            default: {
                SearchView searchView = (SearchView)this.target;
                // The query listener is kept in the view's tag; the SearchView updates its own buttons.
                if (searchView.getTag() != null) {
                    // Without a tag nothing is filtered; a tag of another listener type throws
                    // ClassCastException at the cast to SearchQueryListener.
                    SearchView.OnQueryTextListener listener = (SearchView.OnQueryTextListener) searchView.getTag();
                    String newText = charSequence.toString();
                    SearchQueryListener queryListener = (SearchQueryListener) listener;
                    queryListener.getClass();
                    Intrinsics.checkNotNullParameter(newText, "newText");
                    RvMain activity = (RvMain) queryListener.activity;
                    // Locale.ROOT keeps matching independent of the device language: the query
                    // "Milk" becomes "milk" and matches a title "Buy MILK"; an empty query is
                    // contained in every string, so all notes are kept.
                    String query = newText.toLowerCase(Locale.ROOT);
                    // Keep the notes whose title or content contains the query
                    ArrayList<Note> list = new ArrayList<>();
                    for (Note note : (List<Note>) activity.getNoteList()) {
                        String title = note.title;
                        Locale locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        String lowerTitle = title.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
                        // Content is checked only when the title misses, so each note is added at
                        // most once.
                        if (!StringsKt.contains(lowerTitle, query, false)) {
                            String lowerContent = note.notes.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerContent, "toLowerCase(...)");
                            if (!StringsKt.contains(lowerContent, query, false)) {
                                continue;
                            }
                        }
                        list.add(note);
                    }
                    // Both branches install the filtered list and refresh the adapter; an empty
                    // result also logs under the activity's TAG.
                    if (list.isEmpty()) {
                        NoteListAdapter adapter = activity.getAdapter();
                        adapter.notes = list;
                        adapter.notifyDataSetChanged();
                        Log.d(activity.TAG, "filterList: No Data found");
                    } else {
                        NoteListAdapter adapter = activity.getAdapter();
                        adapter.notes = list;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
}
