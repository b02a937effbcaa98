// Stands in for the text field's clear-text end icon: the field it clears and what follows a clear.
package textfield;

import android.widget.EditText;

public abstract class ClearableInput {
    public EditText editText;

    public abstract void onCleared();
}
