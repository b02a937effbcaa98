/*
 * Holds the card and the four text views of one NoteListAdapter row, and wires the row's listeners
 * once when the holder is created. Rebinding a reused holder then only changes its text and state.
 * Taps go to ClickHandler type 0 and long taps go to NoteLongClickListener. Both listeners receive
 * this holder rather than a fixed position, and the long-tap listener also receives the adapter.
 */
package app.backup

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.jalvetia.mynotes.R
import com.jalvetia.mynotes.rv.RvMain
import data.notes.Note
import data.notes.NotesViewModel
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds the row's views once per holder. Every clickable part of the row shares the same
 * single-tap and long-tap listeners.
 */
class NoteListViewHolder(
    adapter: NoteListAdapter,
    itemView: View,
    notesList: List<Note>,
    listener: RvMain,
    notesViewModel: NotesViewModel
) : RecyclerView.ViewHolder(itemView) {
    val cardView: ConstraintLayout
    val content: TextView
    val dateTime: TextView
    val modifiedDateTime: TextView
    val title: TextView

    init {
        this.cardView = itemView.findViewById(R.id.cardView)
        this.title = itemView.findViewById(R.id.rv_title)
        // The row's checkbox. It is wired like the text views here, and
        // NoteListAdapter.onBindViewHolder sets its visibility and checked state.
        val btnSelectAll: CheckBox = itemView.findViewById(R.id.rv_cb)
        this.dateTime = itemView.findViewById(R.id.rv_dateTime)
        this.modifiedDateTime = itemView.findViewById(R.id.rv_modifyDateTime_tv)
        this.content = itemView.findViewById(R.id.rv_content)
        // noteCount receives adapter.notes.size through g each time a holder is created, not only
        // when the list changes.
        val noteCount = adapter.noteCount as MutableLiveData<Int>
        // LiveData.setValue must run on the main thread, where RecyclerView creates its holders.
        noteCount.setValue(adapter.notes.size)
        // One instance serves all six views, so a tap anywhere on the row, checkbox included,
        // takes the same path with this holder's position.
        val singleTap = ClickHandler(listener, 0, this)
        val longTap = NoteLongClickListener(listener, this, adapter)
        // Setting a click listener also makes a view clickable. Each child therefore handles its
        // own taps instead of passing them up to itemView, and so each child needs the same
        // listener.
        this.title.setOnClickListener(singleTap)
        this.dateTime.setOnClickListener(singleTap)
        this.modifiedDateTime.setOnClickListener(singleTap)
        this.content.setOnClickListener(singleTap)
        btnSelectAll.setOnClickListener(singleTap)
        itemView.setOnClickListener(singleTap)
        // setOnLongClickListener likewise makes each view long-clickable. Whether a long tap is
        // consumed depends on what NoteLongClickListener returns.
        this.title.setOnLongClickListener(longTap)
        this.dateTime.setOnLongClickListener(longTap)
        this.modifiedDateTime.setOnLongClickListener(longTap)
        this.content.setOnLongClickListener(longTap)
        btnSelectAll.setOnLongClickListener(longTap)
        itemView.setOnLongClickListener(longTap)
    }
}
