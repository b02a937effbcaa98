// Stands in for the compat window-insets listener setter: hands on to the framework's View listener.
package views;

import android.view.View;

import M.p_2;
import M.t0;

public final class InsetsSupport {
    public static void setInsetsListener(View view, p_2 listener) {
        // A null listener is still wrapped here, unlike the compat setter, which clears the view's
        // listener for null.
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.j(v, new t0(insets)).insets);
    }
}
