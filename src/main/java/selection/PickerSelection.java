package selection;

/** A gradient picked in the colour sheet's gradient list: its colours, start to end. */
public final class PickerSelection {
    public final int[] colors;

    public PickerSelection(int[] colors) {
        this.colors = colors;
    }
}
