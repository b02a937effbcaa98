// Stands in for the coordinator's layout styleable: the coordinator library's layout attrs, in the order the library declares them.
package styleable;

import androidx.coordinatorlayout.R;

public final class CoordinatorAttrs {
    // The library's declared order (its R.txt); aapt here numbers the attrs so that its generated
    // CoordinatorLayout_Layout array comes in another order, so the same attrs are listed by name.
    public static final int[] LAYOUT = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
