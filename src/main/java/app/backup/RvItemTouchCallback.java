/*
 * ItemTouchHelper callback for the note list. It lets items be dragged in any direction but never
 * reorders them or swipes them away. clearView undoes the visual changes of a drag when it ends.
 */
package app.backup;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetia.mynotes.rv.RvMain;

public final class RvItemTouchCallback extends ItemTouchHelper.Callback {
    public boolean swiping;
    public final NoteListAdapter listener;
    public final RvMain main;

    public RvItemTouchCallback(NoteListAdapter listener, RvMain main) {
        this.listener = listener;
        this.main = main;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // ItemTouchHelper keeps the elevation an item had before it was lifted under this tag;
        // restoring it and clearing the tag puts the item back at its resting height.
        Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = (Float) tag;
            ViewCompat.setElevation(itemView, elevation);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Translation and alpha are reset so a recycled view does not keep drag offsets or fading.
        itemView.setTranslationX(0.0F);
        itemView.setTranslationY(0.0F);
        itemView.setAlpha(1.0F);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allow dragging in all four directions (UP, DOWN, LEFT, RIGHT)
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false reports that no move happened, so a drag never changes the adapter's
        // order.
        return false;
    }

    // Swiping is disabled by the movement flags.
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
