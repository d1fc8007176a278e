// Stands for Material's package-private text-field end icon delegate
// com.google.android.material.textfield.DropdownMenuEndIconDelegate (the drop-down arrow end icon).
package textfield;

public abstract class DropdownIconDelegate {
    public abstract void handleIconClick();
}
