/*
 * One class implements p_2, k_2, z_2 and Gson's ObjectConstructor, and its id picks the behaviour
 * in every method. a forwards to one method of handler. j adjusts a view's padding or bottom
 * margin from the insets and returns t0.b. construct returns a new empty collection or map whose
 * type depends on id. Each method has an else branch, so any id gives a result in all three.
 */
package app.backup

import android.view.View
import android.view.ViewGroup
import M.p_2
import M.t0
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import d1.z_2
import u0.k_2
import u0.j_2
import u0.l_2
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class MultiHandler(val id: Int) : p_2, k_2, z_2, ObjectConstructor<Any?> {

    /**
     * Ids 15 to 18 each call a different method of handler, three of them passing item. Any other
     * id calls handler.d() and ignores item.
     */
    override fun a(handler: j_2, item: l_2) {
        when (id) {
            15 -> handler.b(item)
            16 -> handler.e(item)
            17 -> handler.c(item)
            18 -> handler.a()
            else -> handler.d()
        }
    }

    /**
     * Each branch reads inset values from insets.a and applies them to the view, leaving the other
     * padding sides as they were. Every branch returns t0.b whatever the input.
     */
    override fun j(view: View, insets: t0): t0 {
        when (id) {
            0 -> {
                // Ids 0, 20, 22 and any unlisted id all run this same code, setting the top
                // padding from the b field of insets.a.f(7).
                val top = insets.a.f(7).b
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom())
                return t0.b
            }

            1 -> {
                // Id 1 puts the d field of insets.a.f(7) into bottom padding. Id 2 puts the same
                // value into bottomMargin instead.
                val bottom = insets.a.f(7).d
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom)
                return t0.b
            }

            2 -> {
                val bottom = insets.a.f(7).d
                // The view's layout params must be MarginLayoutParams or the cast throws.
                // setLayoutParams is needed for the changed margin to take effect.
                val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = bottom
                view.setLayoutParams(layoutParams)
                return t0.b
            }

            20 -> {
                val top = insets.a.f(7).b
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom())
                return t0.b
            }

            21 -> {
                // Ids 21 and 23 pad the bottom by the larger of the d fields from f(2) and f(8),
                // not their sum. For example, 48 and 300 give 300.
                val navBarInsets = insets.a.f(2).d
                val imeInsets = insets.a.f(8).d
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    maxOf(navBarInsets, imeInsets)
                )
                return t0.b
            }

            22 -> {
                val top = insets.a.f(7).b
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom())
                return t0.b
            }

            23 -> {
                val navBarInsets2 = insets.a.f(2).d
                val imeInsets2 = insets.a.f(8).d
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    maxOf(navBarInsets2, imeInsets2)
                )
                return t0.b
            }

            else -> {
                val top = insets.a.f(7).b
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom())
                return t0.b
            }
        }
    }

    /**
     * As an ObjectConstructor it returns a new empty container on each call, so deserialized
     * values never share one instance.
     */
    override fun construct(): Any? {
        val instance: Any
        when (this.id) {
            5 -> {
                instance = LinkedHashMap<Any?, Any?>()
            }

            6 -> {
                instance = LinkedTreeMap<Any?, Any?>(true)
            }

            7 -> {
                instance = TreeSet<Any?>()
            }

            8 -> {
                instance = LinkedHashSet<Any?>()
            }

            9 -> {
                instance = ArrayDeque<Any?>()
            }

            10 -> {
                instance = ArrayList<Any?>()
            }

            11 -> {
                // The sorted types (TreeSet, ConcurrentSkipListMap and the TreeMap fallback) use
                // natural ordering here, so their keys or elements must be mutually Comparable.
                instance = ConcurrentSkipListMap<Any?, Any?>()
            }

            12 -> {
                instance = ConcurrentHashMap<Any?, Any?>()
            }

            else -> {
                // Ids with no branch, such as 0 to 4 or anything above 12, return a TreeMap
                // directly instead of going through instance.
                return TreeMap<Any?, Any?>()
            }
        }
        return instance
    }
}
