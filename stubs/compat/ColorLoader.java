// Stands in for the compat colour loader: hands on to ContextCompat.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorLoader {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
