/*
 * Handles a long press on a note row. When the screen has no action mode running, it shows a popup
 * menu whose item clicks go to NoteMenuItemClickListener with the row's position. It then logs
 * that position's selection state.
 */
package app.backup;

import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import com.jalvetia.mynotes.R;

import com.jalvetia.mynotes.rv.RvMain;

public final class NoteLongClickListener implements View.OnLongClickListener {
    public final RvMain main;
    public final NoteListViewHolder holder;
    public final NoteListAdapter adapter;

    public NoteLongClickListener(RvMain rvMain, NoteListViewHolder noteViewHolder, NoteListAdapter noteListAdapter) {
        super();
        this.main = rvMain;
        this.holder = noteViewHolder;
        this.adapter = noteListAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Captured once, at press time; an unbound holder yields RecyclerView.NO_POSITION (-1),
        // which is passed on unchanged.
        int position = this.holder.getAdapterPosition();
        if (main.actionMode == null) {
            PopupMenu popupMenu = new PopupMenu(main, view);
            popupMenu.inflate(R.menu.long_click_menu);
            popupMenu.setOnMenuItemClickListener(new NoteMenuItemClickListener(main, position));
            popupMenu.show();
        }
        String message = "onLongClick: " + main.getNoteAdapter().selectedItems.get(position, false);
        Log.d(main.TAG, message);
        // Returning true marks the long press as consumed, so the view does not also report it as
        // a click.
        return true;
    }
}
