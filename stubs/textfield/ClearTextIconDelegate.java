// Stands for Material's package-private text-field end icon delegate
// com.google.android.material.textfield.ClearTextEndIconDelegate (the "clear text" end icon).
package textfield;

import android.widget.EditText;

public abstract class ClearTextIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
