// Stands in for the compat colour loader under a second name: hands on to ContextCompat.
package res;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class Colors {
    public static int get(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
