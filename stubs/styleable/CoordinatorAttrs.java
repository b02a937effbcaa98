// Stands in for the coordinator's layout styleable: hands on to the coordinator library's own.
package styleable;

public final class CoordinatorAttrs {
    public static final int[] LAYOUT = androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout;
}
