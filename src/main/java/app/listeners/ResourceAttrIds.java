/*
 * Holds four constant int arrays of attribute resource ids as static fields, with no methods or
 * state of its own.
 */
package app.listeners;

public abstract class ResourceAttrIds {
    public static final int[] styleAttrIds = {2130969022, 2130969024, 2130969031};
    public static final int[] sliderAttrIds = {2130969276, 2130969889};
    public static final int[] buttonAttrIds = {2130968971, 2130969612, 2130969724};
    public static final int[] panelAttrIds = {2130968660, 2130969117, 2130969634, 2130969635};
}
