/*
 * Mutable holder for one signature word's text, colors, size, font and image path, with every
 * field public and unchecked. Its toString prints most fields under Signature-style labels, with a
 * fixed Id of 0 and fontPath left out.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

public final class SignatureWordModel {
    public int Size;
    public int backgroundcolor;

    public int color;

    public String fontName;
    public String fontPath;
    public int fontStyle;
    public String path;
    public String text;
    public int typeface;

    @Override
    public final String toString() {
        return "SignatureModelWord{Id=0, SignatureText='" + this.text + "', SignatureColor=" + this.color + ", SignatureTypeface=" + this.typeface + ", SignatureSize=" + this.Size + ", Backgroundcolor=" + this.backgroundcolor + ", FontStyle=" + this.fontStyle + ", FontName=" + this.fontName + ", SignaturePath='" + this.path + "'}";
    }
}
