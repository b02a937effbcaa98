// Stands in for the text field's password-toggle end icon: the field it masks and what follows a toggle.
package textfield;

import android.widget.EditText;

public abstract class PasswordToggle {
    public EditText textView;

    public abstract void onToggled();
}
