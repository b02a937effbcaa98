// Stands in for the compat window-insets listener interface.
package M;

import android.view.View;

public interface p_2 {
    t0 j(View view, t0 insets);
}
