/*
 * Handles the long-click popup menu for the note at the position given at construction, switching
 * the activity into one of three modes. Multi-select and drag-reorder both start an action mode
 * with the activity as its callback. They set the touch callback's swiping flag to false and true
 * respectively. Duplicate sets duplicateMode and launches a NoteDuplicator coroutine on the IO
 * dispatcher. Unknown items return false so that other handlers may take them.
 */
package app.backup;

import android.util.Log;
import android.view.ActionMode;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.rv.RvMain;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NoteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final RvMain activity;
    public final int position;

    public NoteMenuItemClickListener(final RvMain a, final int p){
        this.activity = a;
        this.position = p;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        /*
         *  Non action mode
         *  Long-Click menu
         */

        // long click menu item actions

        RvMain a = this.activity;

        int id = item.getItemId();

        final int p = this.position;

        if (id == R.id.menuLongClick_MultiSelect) {
            a.actionMode = a.startActionMode(a);
            // The long-clicked note is selected at once, so the action mode opens with one item
            // already chosen.
            a.toggleSelection(p);
            RvItemTouchCallback callback = a.callback;
            callback.swiping = false;
            return true;
        }
        else if(id == R.id.menuLongClick_DragReorder) {
            // enter action mode - drag reorder

            a.duplicateMode = false;
            a.actionMode = a.startActionMode(a);

            RvItemTouchCallback callback = a.callback;
            callback.swiping = true;

            String mode = "Drag & Re-Order";
            ActionMode actionMode = a.actionMode;
            actionMode.setTitle(mode);

            RecyclerView rv = a.recyclerView;
            // For reordering, a new vertical LinearLayoutManager replaces whatever layout manager
            // the list had.
            rv.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.VERTICAL, false));

        }
        else if (id == R.id.menuLongClick_Duplicate) {

            // duplicate note

            a.duplicateMode = true;
            RvItemTouchCallback callback = a.callback;
            callback.swiping = false;

            List<?> filteredList = a.getFilteredList();

            // get throws IndexOutOfBoundsException if the filtered list has shrunk below the
            // stored position since the menu was opened.
            Log.e(a.TAG, "longClickMenu: " + filteredList.get(p));

            // duplicate it

            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(a);
            // lifecycleScope ties the job to the activity's lifecycle, so it is cancelled if the
            // activity is destroyed. The null is the continuation the duplicator is built with.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteDuplicator(a, p, null));


        }
        else {
            return false;
        }


        return true;
    }
}
