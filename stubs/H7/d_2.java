// Stand-in for an internal of color picker (not served / not public): only the members DelegateHolder's library kinds call.
package H7;

public abstract class d_2 {
    public l_2 L0;
    public Picker K0;

    public abstract static class Picker {
        public abstract int getSelectedColor();
    }

    public abstract void e0();
}
