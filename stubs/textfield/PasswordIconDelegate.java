// Stands for Material's package-private text-field end icon delegate
// com.google.android.material.textfield.PasswordToggleEndIconDelegate (the show/hide password end icon).
package textfield;

import android.widget.EditText;

public abstract class PasswordIconDelegate {
    public EditText textView;

    public abstract void refreshIconState();
}
