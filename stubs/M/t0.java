// Stands in for the compat window insets: hands on to the framework's WindowInsets.
package M;

import android.os.Build;
import android.view.WindowInsets;

public final class t0 {
    /** Insets that have been used up. */
    public static final t0 b = new t0(Build.VERSION.SDK_INT >= 30 ? WindowInsets.CONSUMED : null);

    public final WindowInsets insets;
    public final Impl a;

    public t0(WindowInsets insets) {
        this.insets = insets;
        this.a = new Impl();
    }

    public final class Impl {
        /** The insets of the given types (1 status bars, 2 navigation bars, 7 both with the caption, 8 keyboard). */
        public Sides f(int typeMask) {
            if (Build.VERSION.SDK_INT >= 30) {
                android.graphics.Insets value = insets.getInsets(typeMask);
                return new Sides(value.left, value.top, value.right, value.bottom);
            }
            // Below API 30 the type mask is ignored and the whole system window insets come back,
            // unlike WindowInsetsCompat, which splits them by type.
            return new Sides(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }

    /** Left, top, right and bottom. */
    public static final class Sides {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public Sides(int left, int top, int right, int bottom) {
            a = left;
            b = top;
            c = right;
            d = bottom;
        }
    }
}
