/*
 * Single-method callback. Implementations receive the clicked view itself as their only input.
 */
package app.backup;

import android.view.View;

/**
 * A part that takes the click MultiClickListener hands on in its type 0.
 */
public interface ViewClickHandler {
    void handleClick(View view);
}
