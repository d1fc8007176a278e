/*
 * Robolectric shadows for the RenderScript calls used to blur a bitmap, with the blur done in
 * plain Java. A bitmap travels through them in four steps. createFromBitmap stores it on the input
 * allocation's shadow. forEach reads it, box-blurs it along rows and then columns, and stores a
 * new bitmap on the output allocation's shadow. copyTo then draws that result into the caller's
 * bitmap. setRadius and setInput must be called before forEach, which reads both.
 */
package com.lorbevik.maker.creator.WaterMark;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the RenderScript blur (native, it can't run under Robolectric): the calls the watermark
 * screen makes, with the blur done as a plain box blur in Java.
 */
public final class ShadowBlur {
    @Implements(RenderScript.class)
    public static class ShadowRenderScript {
        @Implementation
        protected static RenderScript create(Context context) {
            // Returns a bare instance, and destroy below does nothing, so there is nothing to
            // release.
            return Shadow.newInstanceOf(RenderScript.class);
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(Element.class)
    public static class ShadowElement {
        @Implementation
        protected static Element U8_4(RenderScript rs) {
            return Shadow.newInstanceOf(Element.class);
        }
    }

    @Implements(Allocation.class)
    public static class ShadowAllocation {
        /**
         * The source bitmap for an allocation made by createFromBitmap, or the blur result once
         * forEach has written to this allocation.
         */
        Bitmap bitmap;

        @Implementation
        protected static Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage) {
            Allocation allocation = Shadow.newInstanceOf(Allocation.class);
            ((ShadowAllocation) Shadow.extract(allocation)).bitmap = b;
            return allocation;
        }

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type) {
            // An allocation made here holds no bitmap until forEach writes one, so forEach must
            // run before copyTo on it.
            return Shadow.newInstanceOf(Allocation.class);
        }

        @Implementation
        protected Type getType() {
            // The shown createTyped ignores its type argument, so this null does not reach
            // anything that reads it.
            return null;
        }

        @Implementation
        protected void copyTo(Bitmap b) {
            // Drawn at 0,0 without scaling; the result has the input's size, so it fills a target
            // of that same size.
            new android.graphics.Canvas(b).drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    @Implements(ScriptIntrinsicBlur.class)
    public static class ShadowScriptIntrinsicBlur {
        int radius;
        Allocation input;

        @Implementation
        protected static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
            return Shadow.newInstanceOf(ScriptIntrinsicBlur.class);
        }

        @Implementation
        protected void setRadius(float radius) {
            // The radius is truncated: 7.9 becomes 7, a window of 15 pixels.
            this.radius = (int) radius;
        }

        @Implementation
        protected void setInput(Allocation input) {
            this.input = input;
        }

        @Implementation
        protected void forEach(Allocation output) {
            Bitmap in = ((ShadowAllocation) Shadow.extract(input)).bitmap;
            int w = in.getWidth(), h = in.getHeight();
            int[] px = new int[w * h];
            in.getPixels(px, 0, w, 0, 0, w, h);
            px = pass(pass(px, w, h, 1, w), w, h, w, 1);
            ((ShadowAllocation) Shadow.extract(output)).bitmap = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        }

        // One box-blur pass along rows (step 1) or columns (step w).
        private int[] pass(int[] px, int w, int h, int step, int lineStep) {
            int[] out = new int[px.length];
            // The row pass covers h lines of w pixels; the column pass covers w lines of h pixels.
            int lines = step == 1 ? h : w, len = step == 1 ? w : h;
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < len; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at both ends of the line, and n counts only the pixels
                    // summed. With radius 2, pixel 0 averages pixels 0 to 2, so n = 3.
                    for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                        int c = px[l * lineStep + k * step];
                        a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                    }
                    // Each channel, alpha included, is averaged by integer division, which
                    // truncates. A radius of 0 makes n equal 1 and leaves every pixel unchanged.
                    out[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return out;
        }
    }
}
