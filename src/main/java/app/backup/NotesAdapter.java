/*
 * Feeds a RecyclerView with the notes offered for restore; each row shows a title, a body and a
 * checkbox. Rows are inflated from restore_note_item into NoteViewHolder. Every bind attaches a
 * mode-0 RvClickListener, which toggles the note in selectedNotes and posts that list to
 * selectionLiveData. The selection is kept as Note objects rather than positions, so it follows a
 * note through rebinding.
 */
package app.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetia.mynotes.R;

import java.util.ArrayList;
import java.util.List;

import data.notes.Note;
import kotlin.text.StringsKt;

public final class NotesAdapter extends RecyclerView.Adapter {
    public final List notes;
    public final ArrayList selectedNotes;
    /**
     * Receives the same selectedNotes list after each toggle; ShareOrSelectAllAction's non-zero
     * mode is written to consume such a list.
     */
    public final MutableLiveData selectionLiveData;

    public NotesAdapter(List notes) {
        this.notes = notes;
        selectedNotes = new ArrayList<>();
        selectionLiveData = new MutableLiveData();
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoteViewHolder holder = (NoteViewHolder) viewHolder;
        Note note = (Note) notes.get(position);
        int titleLength = StringsKt.trim(note.title).toString().length();
        TextView titleView = holder.titleView;
        // A blank or whitespace-only title hides its view instead of showing empty space. Both
        // branches set visibility because holders are recycled.
        if (titleLength == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(note.title);
            titleView.setVisibility(View.VISIBLE);
        }
        int bodyLength = StringsKt.trim(note.notes).toString().length();
        TextView bodyView = holder.bodyView;
        if (bodyLength == 0) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setText(note.notes);
            bodyView.setVisibility(View.VISIBLE);
        }
        // contains relies on Note.equals, so the checkbox reflects membership even when the holder
        // was last bound to another note.
        boolean isSelected = selectedNotes.contains(note);
        CheckBox checkBox = holder.checkBox;
        checkBox.setChecked(isSelected);
        // A new listener is created on each bind and set on the card, the row and its three
        // children, so a tap anywhere on the row toggles the note. For the checkbox, the
        // listener's setChecked overrides the checkbox's own toggle.
        RvClickListener clickListener = new RvClickListener(this, note, holder, 0);
        holder.cardView.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        bodyView.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restore_note_item, parent, false);
        return new NoteViewHolder(view);
    }
}
