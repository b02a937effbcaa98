/*
 * Unit tests pinning the behaviour of small support pieces under Robolectric. They cover
 * coordinator layout params and their behaviors, two parcelable saved states, an int range type
 * and a multi-select model. They also cover an observer wrapper, click listeners and handlers
 * chosen by an id, container factories and a card radius helper. Most tests record callbacks in a
 * log list and compare it at the end, so the order and number of calls are part of what they
 * check. JUnit makes a new instance for every test, so each log starts empty.
 */
package com.jalvetia.mynotes

import android.content.Context
import android.graphics.Insets
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcel
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.WindowInsets.Type
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.backup.FunctionObserver
import app.backup.MultiClickListener
import app.backup.MultiHandler
import app.backup.RvMultiSelectModel
import app.backup.ViewClickForwarder
import app.backup.ViewClickHandler
import app.snackbar.SnackbarHelper
import card.CardView
import com.google.android.material.datepicker.k_2
import com.google.gson.internal.LinkedTreeMap
import M.t0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import range.IntRange
import state.ExtendableSavedState
import textfield.ClearableInput
import textfield.PasswordToggle
import textfield.ToggleController
import u0.j_2
import u0.l_2
import widget.coordinator.Behavior
import widget.coordinator.CoordinatorLayoutParams
import widget.coordinator.SparseSavedState
import java.util.ArrayDeque
import kotlin.ranges.IntProgression
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val log = mutableListOf<Any?>()

    /**
     * The params build this from the class name given in layout_behavior; it records every attach
     * and detach in its own log.
     */
    class Rec(c: Context, a: AttributeSet?) : Behavior() {
        val log = mutableListOf<Any>()
        override fun onAttachedToLayoutParams(p: CoordinatorLayoutParams) { log += p }
        override fun onDetachedFromLayoutParams() { log += "detached" }
    }

    /**
     * Builds params from a fake attribute set holding a 10px width, a 20px height and the behavior
     * name.
     */
    private fun params(behavior: String) = CoordinatorLayoutParams(ctx, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.layout_width, "10px").addAttribute(android.R.attr.layout_height, "20px")
        .addAttribute(R.attr.layout_behavior, behavior).build())

    @Test
    fun layoutParamsBuildTheBehaviorNamedInXml() {
        // A name with a leading dot and the fully qualified name must both resolve to Rec, and
        // construction attaches the behavior exactly once.
        for (name in listOf(".LibraryPiecesTest\$Rec", "com.jalvetia.mynotes.LibraryPiecesTest\$Rec")) {
            val p = params(name)
            assertTrue(p.behaviorResolved)
            assertEquals(listOf(p), (p.behavior as Rec).log)
        }
    }

    @Test
    fun behaviorNameThatIsNoClassFails() {
        val e = assertThrows(RuntimeException::class.java) { params("Nope") }
        // A name without a leading dot is looked up in widget.coordinator, as the message shows,
        // and a missing class surfaces as a RuntimeException.
        assertEquals("Could not inflate Behavior subclass widget.coordinator.Nope", e.message)
    }

    @Test
    fun setBehaviorDetachesOldAndAttachesNew() {
        val p = params(".LibraryPiecesTest\$Rec")
        val old = p.behavior as Rec
        val new = Rec(ctx, null)
        // Setting the same behavior twice must attach it once and detach the old one once, as both
        // logs show.
        p.setBehavior(new)
        p.setBehavior(new)
        assertEquals(listOf(p, "detached"), old.log)
        assertEquals(listOf(p), new.log)
        assertSame(new, p.behavior)
    }

    @Test
    fun isBlockedForReadsTouchTypes() {
        val p = CoordinatorLayoutParams()
        p.blockedNonTouch = true
        // With only blockedNonTouch set, type 1 reads as blocked and types 0 and 2 do not.
        assertEquals(listOf(false, true, false), (0..2).map { p.isBlockedFor(it) })
    }

    /**
     * Writes the state together with its class and reads it back, so both writing and creating
     * from a parcel are exercised; the cast to T is unchecked.
     */
    private fun <T> roundTrip(state: android.os.Parcelable): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(state, 0)
        // Rewinding is needed because reading starts at the current data position, which is after
        // the written data.
        parcel.setDataPosition(0)
        return parcel.readParcelable<android.os.Parcelable>(javaClass.classLoader) as T
    }

    private fun bundle(v: String) = Bundle().apply { putString("k", v) }

    @Test
    fun sparseSavedStateReadsBackChildStates() {
        val state = SparseSavedState(AbsSavedState.EMPTY_STATE)
        state.childStates = SparseArray<Bundle>().apply { put(7, bundle("b")); put(3, bundle("a")) }
        val back: SparseSavedState = roundTrip(state)
        val c = back.childStates
        // Keys come back as 3 then 7 although 7 was put first, since a SparseArray keeps its keys
        // sorted.
        assertEquals(listOf(3, 7), listOf(c.keyAt(0), c.keyAt(1)))
        assertEquals("b", (c.get(7) as Bundle).getString("k"))
        // An empty state must also round-trip, to a child array of size 0.
        assertEquals(0, roundTrip<SparseSavedState>(SparseSavedState(AbsSavedState.EMPTY_STATE)).childStates.size())
    }

    @Test
    fun extendableSavedStateReadsBackNamedBundles() {
        val state = ExtendableSavedState(AbsSavedState.EMPTY_STATE)
        state.states.put("b", bundle("2"))
        state.states.put("a", bundle("1"))
        val back: ExtendableSavedState = roundTrip(state)
        assertEquals(2, back.states.size)
        // Index order on reading is a then b, although b was put first.
        assertEquals(listOf("a", "1", "b", "2"), (0..1).flatMap {
            listOf(back.states.keyAt(it), (back.states.valueAt(it) as Bundle).getString("k")) })
        assertEquals(0, roundTrip<ExtendableSavedState>(ExtendableSavedState(AbsSavedState.EMPTY_STATE)).states.size)
    }

    @Test
    fun intRangeEqualityHashAndText() {
        val r = IntRange(1, 5, 1)
        assertEquals(IntRange(1, 5, 1), r)
        assertNotEquals(IntRange(1, 4, 1), r)
        // A standard progression over the same numbers is not equal, so equality also depends on
        // the type.
        assertNotEquals(r, IntProgression.fromClosedRange(1, 5, 1))
        // For 1..5 the hash 36 equals 31 × 1 + 5.
        assertEquals(listOf(36, false, "1..5"), listOf(r.hashCode(), r.isEmpty, r.toString()))
    }

    @Test
    fun emptyRangesAreEqualAndHashAlike() {
        // First above last makes the range empty; every empty range equals EMPTY and hashes to -1,
        // whatever its bounds.
        val e = IntRange(5, 2, 1)
        assertTrue(e.isEmpty)
        assertEquals(IntRange.EMPTY, e)
        assertEquals(listOf(-1, -1), listOf(IntRange.EMPTY.hashCode(), e.hashCode()))
    }

    @Test
    fun multiSelectModelEqualityFollowsPositions() {
        fun m(f: Int, t: Int) = RvMultiSelectModel().apply { fromPosition = f; toPosition = t }
        // Models with equal positions must hash alike, or the two sets would not compare equal.
        assertEquals(setOf(m(1, 2)), hashSetOf(m(1, 2)))
        assertNotEquals(m(1, 2), m(1, 3))
        assertEquals("RvMultiSelectModel(fromPosition=1, toPosition=2)", m(1, 2).toString())
    }

    @Test
    fun functionObserverFollowsLiveDataAndItsFunction() {
        val f: (Any?) -> Unit = { log += it }
        val data = MutableLiveData<String>()
        data.observeForever(FunctionObserver(f))
        data.value = "x"
        assertEquals(listOf<Any?>("x"), log)
        // A new wrapper around the same function removes the registered one, so wrapper equality
        // follows the wrapped function.
        data.removeObserver(FunctionObserver(f))
        assertFalse(data.hasObservers())
    }

    @Test
    fun clickClearsFieldThenCallsOnCleared() {
        val field = EditText(ctx).apply { setText("abc") }
        val clear = object : ClearableInput() { override fun onCleared() { log += editText.text.toString() } }
        // Without editText set the click does nothing and the log stays empty; once it is set, the
        // click clears the field before onCleared, which then logs empty text.
        MultiClickListener(3, clear).onClick(field)
        assertEquals(listOf<Any?>(), log)
        clear.editText = field
        MultiClickListener(3, clear).onClick(field)
        assertEquals(listOf<Any?>(""), log)
    }

    @Test
    fun clickTogglesPasswordMaskKeepingCaret() {
        val field = EditText(ctx).apply { setText("secret"); setSelection(3) }
        val toggle = object : PasswordToggle() { override fun onToggled() { log += textView.selectionEnd } }
        toggle.textView = field
        // One listener is clicked twice: the first click masks the text, the second unmasks it,
        // and the caret at 3 survives both.
        val click = MultiClickListener(9, toggle)
        click.onClick(field)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        click.onClick(field)
        assertEquals(null, field.transformationMethod)
        assertEquals(listOf<Any?>(3, 3), log)
    }

    @Test
    fun clickHandsOnByType() {
        val v = View(ctx)
        // The id passed to MultiClickListener picks how the click is handed on; each pairing
        // records what reached its callback.
        MultiClickListener(0, ViewClickHandler { log += "h" to it }).onClick(v)
        MultiClickListener(1, ViewClickForwarder { log += "f" to it }).onClick(v)
        MultiClickListener(4, ToggleController { log += "t" }).onClick(v)
        assertThrows(NullPointerException::class.java) { MultiClickListener(2, k_2 { log += "I" }).onClick(v) }
        // The log still ends with I, so the fourth lambda ran although that click ends in a
        // NullPointerException.
        assertEquals(listOf("h" to v, "f" to v, "t", "I"), log)
    }

    /**
     * Insets with system bars 24 at the top and 30 at the bottom, plus the chosen navigation-bar
     * and keyboard bottoms.
     */
    private fun insets(nav: Int, ime: Int) = t0(WindowInsets.Builder()
        .setInsets(Type.systemBars(), Insets.of(0, 24, 0, 30))
        .setInsets(Type.navigationBars(), Insets.of(0, 0, 0, nav))
        .setInsets(Type.ime(), Insets.of(0, 0, 0, ime)).build())

    private fun pads(v: View) = listOf(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom)

    @Test
    fun insetsGoToTopOrBottomPadding() {
        val v = View(ctx).apply { setPadding(1, 2, 3, 4) }
        // Id 0 puts the system bars' top 24 into the top padding and keeps the rest; id 1 also
        // sets the bottom to the navigation bar's 48, not the system bars' 30.
        assertSame(t0.b, MultiHandler(0).j(v, insets(48, 0)))
        assertEquals(listOf(1, 24, 3, 4), pads(v))
        MultiHandler(1).j(v, insets(48, 0))
        assertEquals(listOf(1, 24, 3, 48), pads(v))
    }

    @Test
    fun insetsId21TakesLargerOfNavigationBarAndKeyboard() {
        val v = View(ctx).apply { setPadding(1, 2, 3, 4) }
        // With the keyboard at 300 the bottom takes 300 over 48, and without it 48; the top keeps
        // 2, so id 21 leaves the top padding alone.
        MultiHandler(21).j(v, insets(48, 300))
        assertEquals(listOf(1, 2, 3, 300), pads(v))
        MultiHandler(21).j(v, insets(48, 0))
        assertEquals(listOf(1, 2, 3, 48), pads(v))
    }

    @Test
    fun insetsId2SetsBottomMargin() {
        val v = View(ctx).apply { layoutParams = MarginLayoutParams(10, 10) }
        // Id 2 writes the navigation bar's 48 into the bottom margin instead of the padding.
        MultiHandler(2).j(v, insets(48, 0))
        assertEquals(48, (v.layoutParams as MarginLayoutParams).bottomMargin)
    }

    @Test
    fun containerPerIdIsNewAndEmpty() {
        // Ids 5 to 13 each construct a different container type, in this order.
        assertEquals(listOf(LinkedHashMap::class.java, LinkedTreeMap::class.java, TreeSet::class.java, LinkedHashSet::class.java,
            ArrayDeque::class.java, ArrayList::class.java, ConcurrentSkipListMap::class.java,
            ConcurrentHashMap::class.java, TreeMap::class.java), (5..13).map { MultiHandler(it).construct()!!.javaClass })
        val h = MultiHandler(10)
        // Two calls on one handler give two distinct objects, and a new one is empty.
        assertNotSame(h.construct(), h.construct())
        assertEquals(emptyList<Any>(), h.construct())
    }

    @Test
    fun dispatchPerId() {
        val item = object : l_2 {}
        val handler = object : j_2 {
            override fun a() { log += "a" }
            override fun b(i: l_2) { log += "b" to i }
            override fun c(i: l_2) { log += "c" to i }
            override fun d() { log += "d" }
            override fun e(i: l_2) { log += "e" to i }
        }
        // Ids 15 to 19 reach b, e, c, a and d in that order, passing the item to the methods that
        // take one.
        for (id in 15..19) MultiHandler(id).a(handler, item)
        assertEquals(listOf("b" to item, "e" to item, "c" to item, "a", "d"), log)
    }

    @Test
    fun updateRadiusRebuildsBackgroundAndPadding() {
        val card = CardView(ctx, 4f)
        val bg = card.cardBackground
        bg.setBounds(0, 0, 100, 100)
        card.cardDelegate.useCompatPadding = true
        SnackbarHelper().updateRadius(card, 10f)
        assertEquals(10f, bg.radius)
        // With compat padding the card pads 7 horizontally and 9 vertically, and the background
        // bounds shrink by the same amounts inside 100 by 100.
        assertEquals(listOf(7, 9, 7, 9), pads(card))
        assertEquals(RectF(7f, 9f, 93f, 91f), bg.boundsF)
        card.cardDelegate.useCompatPadding = false
        SnackbarHelper().updateRadius(card, 10f)
        // With compat padding off, the padding drops to zero and the bounds return to the full 100
        // by 100.
        assertEquals(listOf(0, 0, 0, 0), pads(card))
        assertEquals(RectF(0f, 0f, 100f, 100f), bg.boundsF)
    }

    @Test
    fun linePathRunsFromFirstToSecondPoint() {
        val bounds = RectF()
        SnackbarHelper.createLinePath(10f, 20f, 30f, 5f).computeBounds(bounds, true)
        // The bounds span both points, so the end point's y of 5 becomes the top.
        assertEquals(RectF(10f, 5f, 30f, 20f), bounds)
    }
}
