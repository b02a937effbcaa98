/*
 * Single-method callback. Implementations receive the clicked view as their only input.
 */
package app.backup;

import android.view.View;

/**
 * A part that takes the click MultiClickListener hands on in its type 1.
 */
public interface ViewClickForwarder {
    void forwardClick(View view);
}
