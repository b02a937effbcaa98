// Stands in for a small compat helper: edge-to-edge windows.
package util;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class Utils {
    /** false lets the content draw behind the system bars; the views pad themselves from the insets. */
    public static void setFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        } else {
            View decor = window.getDecorView();
            // Below API 30 the layout-hide-navigation flag is left out here, unlike WindowCompat,
            // so the content is not laid out behind the navigation bar.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(decorFitsSystemWindows
                    ? decor.getSystemUiVisibility() & ~flags : decor.getSystemUiVisibility() | flags);
        }
    }
}
