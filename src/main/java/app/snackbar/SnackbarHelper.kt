/*
 * Builds a custom bottom bar from an inflated layout and keeps that bar and its views in companion
 * fields that every instance shares. showSnackbar must run first: it fills those fields, and
 * registerCallback and updateButtons only act on what it stored. The class also converts between
 * LocalDateTime and epoch milliseconds in the device's default zone, and builds single-segment
 * paths. As a RadiusUpdater, it copies a card's corner radius and padding flags onto the card's
 * RoundRectDrawable and then sets padding to match.
 */
package app.snackbar

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.backup.ResetViewClickListener
import app.backup.ResetLongClickListener
import bottombar.ActionHolder
import card.CardView
import com.jalvetia.mynotes.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import events.SnackbarCallback
import radius.RadiusUpdater
import shape.CardViewDelegate
import shape.RoundRectDrawable
import shape.RoundRectHelper
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.ceil

class SnackbarHelper: RadiusUpdater {

    companion object {
        /**
         * These fields stay null until showSnackbar runs, and each later call overwrites them, so
         * only the most recent bar can be reached through them.
         */
        @JvmField
        var snackbar: ActionHolder? = null
        @JvmField
        var snackbarLayout: SnackbarLayout? = null
        @JvmField
        var messageView: TextView? = null
        @JvmField
        var dismissButton: ImageButton? = null
        @JvmField
        var undoButton: ImageButton? = null

        /*
        -----------------------------------------------------------------------------------------------
        Convert LocalDateTime to Long
         */

        @JvmStatic
        fun toEpochMillis(time: LocalDateTime?): Long? {
            // A null input gives null. The default zone is used, so the same LocalDateTime gives
            // different millis on devices set to different zones.
            return time?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
        }

        /*
        -----------------------------------------------------------------------------------------------
        Convert Long to LocalDateTime
         */

        @JvmStatic
        fun fromEpochMillis(millis: Long?): LocalDateTime? {
            // This is the inverse of toEpochMillis in the same zone. For example, 0 becomes
            // 1970-01-01T00:00 when the zone is UTC.
            return millis?.let {
                LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
            }
        }

        /*
        -----------------------------------------------------------------------------------------------
        Create a straight line path
         */

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            // The result is an open path with one segment, and nothing closes it.
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        /*
        -----------------------------------------------------------------------------------------------
        Swap the dismiss button for the undo button
         */

        @JvmStatic
        fun updateButtons(helper: SnackbarHelper) {
            // Only the companion fields are read, so every line here does nothing if showSnackbar
            // has not run yet.
            dismissButton?.visibility = View.GONE // Hide button
            undoButton?.visibility = View.VISIBLE // Show button
            // Update icons
            dismissButton?.setImageResource(R.drawable.ic_dismiss)
            undoButton?.setImageResource(R.drawable.ic_restore)
            // Update text
            messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /*
    -----------------------------------------------------------------------------------------------
    Initialization
     */

    fun showSnackbar(
        view: View,
        context: Context,
        message: String,
        dismissClickListener: ResetViewClickListener?,
        undoClickListener: View.OnClickListener,
        resetLongClickListener: ResetLongClickListener?
    ) {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // With a null root, the inflater drops the layout_* attributes on the layout's root
        // element.
        val inflatedLayout = layoutInflater.inflate(R.layout.snackbar_layout, null)
        val customLayout = inflatedLayout as ViewGroup

        // Initialize objects
        messageView = customLayout.findViewById(R.id.snackbarMessage)
        dismissButton = customLayout.findViewById(R.id.dismissSnackbar)
        undoButton = customLayout.findViewById(R.id.undoSnackbar)

        // Set objects and create the layout
        messageView?.text = message
        // Passing null listeners clears any earlier handlers on these views.
        messageView?.setOnLongClickListener(resetLongClickListener)
        dismissButton?.setOnClickListener(dismissClickListener)
        undoButton?.setOnClickListener(undoClickListener)

        // The text is empty because the message comes from the custom view. The indefinite length
        // keeps the bar up until code dismisses it.
        snackbar = ActionHolder.make(view, "", BaseTransientBottomBar.LENGTH_INDEFINITE)
        snackbar?.layout?.setBackgroundColor(Color.WHITE)
        snackbar?.layout?.setPadding(0, 0, 0, 0)
        snackbar?.layout?.let { layout ->
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM
            layout.layoutParams = params
        }
        // The cast throws if the layout is not a SnackbarLayout, and the !! throws if make
        // returned null.
        snackbarLayout = snackbar?.layout as SnackbarLayout
        snackbarLayout!!.addView(customLayout)
    }

    /*
    -----------------------------------------------------------------------------------------------
    Update the card background and its padding
     */

    override fun updateRadius(cardView: CardView, radius: Float) {
        // Both casts throw if the card uses another background or delegate type.
        val background = cardView.cardBackground as RoundRectDrawable
        val delegate = cardView.cardDelegate as CardViewDelegate
        // Set Radius
        val useCompatPadding = delegate.useCompatPadding
        val preventCornerOverlap = delegate.preventCornerOverlap
        // The bounds and redraw update runs only when the radius or one of the two flags differs,
        // which avoids redundant invalidation.
        if (radius != background.radius ||
            background.useCompatPadding != useCompatPadding ||
            background.preventCornerOverlap != preventCornerOverlap
        ) {
            background.radius = radius
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Set padding
        if (!delegate.useCompatPadding) {
            // Without compat padding, any earlier inset is removed.
            cardView.setPadding(0, 0, 0, 0)
        } else {
            // Calculate padding based on radius
            val currentRadius = (cardView.cardBackground as RoundRectDrawable).radius
            val elevation = (cardView.cardBackground as RoundRectDrawable).shadowSize
            // Fractional results are rounded up to whole pixels, so a padding of 3.2 becomes 4.
            val hPadding = ceil(
                RoundRectHelper.calculateHorizontalPadding(
                    currentRadius, elevation, delegate.preventCornerOverlap
                )
            ).toInt()
            val vPadding = ceil(
                RoundRectHelper.calculateVerticalPadding(
                    currentRadius, elevation, delegate.preventCornerOverlap
                )
            ).toInt()
            // Apply padding
            cardView.setPadding(hPadding, vPadding, hPadding, vPadding)
        }
    }

    /*
    -----------------------------------------------------------------------------------------------
    Register the button callback and show the snackbar
     */

    fun registerCallback() {
        // If showSnackbar has not run, nothing is registered, and the show call below is also
        // skipped.
        snackbar?.let {
            val callback = SnackbarCallback(1, this)
            // The list is created lazily. Each call adds another callback, so calling this twice
            // registers the callback twice.
            if (it.callbacks == null) {
                it.callbacks = ArrayList()
            }
            it.callbacks.add(callback)
        }
        snackbar?.show()
    }
}
