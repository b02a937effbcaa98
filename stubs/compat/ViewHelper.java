// Stands in for the compat window-insets listener setter under a second name.
package compat;

import android.view.View;

import M.p_2;
import views.InsetsSupport;

public final class ViewHelper {
    public static void attachHandler(View view, p_2 listener) {
        InsetsSupport.setInsetsListener(view, listener);
    }
}
