// Stands for a Material date-picker internal (shrunk name "k") whose click lambda calls d0().
package com.google.android.material.datepicker;

public abstract class k {
    public abstract void d0();
}
