/*
 * Caches the card, checkbox, title and body views of one restore-list row so NotesAdapter can bind
 * them without repeated lookups.
 */
package app.backup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetia.mynotes.R;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView bodyView;

    public NoteViewHolder(View itemView) {
        super(itemView);
        // Each lookup is cast directly, so a layout whose restore_* ids sit on other view types
        // fails here with ClassCastException; a missing id leaves its field null.
        View cardViewView = itemView.findViewById(R.id.restore_card);
        cardView = (CardView) cardViewView;
        View checkBoxView = itemView.findViewById(R.id.restore_cb);
        checkBox = (CheckBox) checkBoxView;
        View titleTextView = itemView.findViewById(R.id.restore_title);
        titleView = (TextView) titleTextView;
        View bodyTextView = itemView.findViewById(R.id.restore_body);
        bodyView = (TextView) bodyTextView;
    }
}
