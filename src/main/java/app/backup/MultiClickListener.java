/*
 * Routes a view click to a target object chosen by an integer type fixed at construction. Types 0,
 * 1, 3 and 4 hand the click to a handler, a forwarder, a clearable input or a toggle controller.
 * Any type outside 0 to 4 treats the target as a PasswordToggle and flips whether its text is
 * masked. The target must match the cast for its type, or the click throws ClassCastException.
 */
package app.backup;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import textfield.ClearableInput;
import textfield.PasswordToggle;
import textfield.ToggleController;

public final class MultiClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public MultiClickListener(final int t, final Object o) {
        this.type = t;
        this.target = o;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                ViewClickHandler push = (ViewClickHandler) target;
                push.handleClick(v);
                return;
            }
            case 1: {
                ViewClickForwarder push = (ViewClickForwarder) target;
                push.forwardClick(v);
                return;
            }
            case 2: {
                com.google.android.material.datepicker.k_2 push = (com.google.android.material.datepicker.k_2) target;
                push.I();
                throw null;
            }
            case 3: {
                ClearableInput push = (ClearableInput) target;
                EditText editText = push.editText;
                // Without an EditText nothing happens and onCleared is not called. A null Editable
                // skips the clearing but still calls onCleared.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    push.onCleared();
                }
                return;
            }
            case 4: {
                ToggleController push = (ToggleController) target;
                push.toggle();
                return;
            }
            default: {
                PasswordToggle push = (PasswordToggle) target;
                TextView view = push.textView;
                if (view != null) {
                    // The cursor position is read before the transformation changes and restored
                    // afterwards. getSelectionEnd returns -1 when there is no selection, and the
                    // check below skips that case.
                    int selection = view.getSelectionEnd();
                    TextView view2 = push.textView;
                    final boolean shown = view2 != null && view2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // When the text is currently masked by a PasswordTransformationMethod,
                    // removing the method reveals the text; otherwise the mask is applied.
                    if (shown) {
                        push.textView.setTransformationMethod(null);
                    } else {
                        push.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        push.textView.setSelection(selection);
                    }
                    // onToggled runs only when a text view is attached.
                    push.onToggled();
                }
                return;
                }
            }
        }
    }
