/*
 * Feeds a RecyclerView from a list of Note that it shares with RvMain. The adapter holds the list
 * reference itself, so getItemCount and binding always read whatever list notes points to at that
 * moment. Each holder is created with this adapter, RvMain and RvMain's view model. Binding fills
 * the four text views, then sets the row's colour and checkbox from selectedItems and from whether
 * RvMain.actionMode is set. Selection is keyed by position, not by note, so a key names whichever
 * note sits at that position when it is read.
 */
package app.backup;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.rv.RvMain;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import data.notes.Note;

/**
 * The main list of notes: title, content, created and modified time. Rows whose position is in
 * selectedItems are highlighted and checked while an action mode runs.
 */
public final class NoteListAdapter extends RecyclerView.Adapter<NoteListViewHolder> {
    /**
     * Locale.US fixes the month and AM/PM text whatever the device language. The hh pattern is a
     * 12-hour clock, so 14:05 shows as 02:05 PM.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.US);

    public final RvMain main;
    public List<Note> notes;
    /**
     * Maps a position to true for each marked row. A position that is absent counts as unselected,
     * because RvMain.toggleSelection deletes a key rather than storing false.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Written by NoteListViewHolder's init with notes.size each time a holder is created.
     */
    public final MutableLiveData<Integer> noteCount = new MutableLiveData<>();

    public NoteListAdapter(RvMain main, List<Note> notes) {
        this.main = main;
        this.notes = notes;
    }

    @Override
    public NoteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_note_item, parent, false);
        return new NoteListViewHolder(this, view, notes, main, main.notesViewModel);
    }

    @Override
    public void onBindViewHolder(NoteListViewHolder holder, int position) {
        Note note = notes.get(position);
        holder.getTitle().setText(note.title);
        holder.getContent().setText(note.notes);
        // Both dates must be non-null here, because DateTimeFormatter.format throws on null.
        holder.getDateTime().setText("Created: " + DATE_FORMAT.format(note.dateCreated));
        holder.getModifiedDateTime().setText("Modified: " + DATE_FORMAT.format(note.dateModified));
        // Colour and checkbox are set both ways on every bind. Holders are reused, and without
        // this a row would keep the previous row's highlight.
        boolean selected = selectedItems.get(position, false);
        holder.getCardView().setBackgroundColor(selected ? ContextCompat.getColor(main, R.color.selectedNote) : Color.TRANSPARENT);
        CheckBox checkBox = holder.itemView.findViewById(R.id.rv_cb);
        // The checkbox shows only while an action mode is open. A full notify is therefore needed
        // when the mode starts or ends, so that every row updates.
        checkBox.setVisibility(main.actionMode != null ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selected);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }
}
