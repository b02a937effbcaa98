/*
 * Two helpers that build a message and show it at once, keeping no reference to it.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages to the user: a snackbar over an activity's content, or a toast.
 */
public final class UiMessages {
    /** duration is a Snackbar length: -2 stays until dismissed, -1 short, 0 long. */
    public static void showSnackbar(Activity activity, String text, int duration) {
        // Anchored to the activity's root content view, so the snackbar appears over whatever
        // layout the activity shows.
        Snackbar.make(activity.findViewById(android.R.id.content), text, duration).show();
    }

    /** duration is a Toast length: 0 short, 1 long. */
    public static void showMessage(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
