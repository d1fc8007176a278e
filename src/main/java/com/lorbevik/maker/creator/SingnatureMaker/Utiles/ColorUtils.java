/*
 * Builds a two-tone copy of a vector drawable resource. It assigns the given color and a
 * 20%-lighter shade alternately to paths named path1 to path7, inflates the resource XML into a
 * VectorDrawableCompat, and recolors each named path by reflection. A VectorImage only collects
 * the name, color and fill flag for each path, and the reflective loop then applies them. A parse
 * error returns null, and a recoloring error is logged, which leaves the remaining paths with
 * their XML colors.
 */
package com.lorbevik.maker.creator.SingnatureMaker.Utiles;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import tuples.PathEntry;

public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    /**
     * Returns null when the XML cannot be parsed. A recoloring error is only logged, so the
     * drawable is still returned, with any paths before the failing one already recolored.
     */
    public static Drawable createTintedDrawable(Context context, int drawableRes, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Lighten each channel 20% toward white for the alternate paths
        int redTint = (int) ((255 - red) * 0.2f);
        // Example: red 100 gives (255 - 100) * 0.2 = 31, so the light red is 131. The int cast
        // truncates rather than rounds.
        int lightRed = red + redTint;
        int greenTint = (int) ((255 - green) * 0.2f);
        int lightGreen = green + greenTint;
        int blueTint = (int) ((255 - blue) * 0.2f);
        int lightBlue = blue + blueTint;
        int rgb = Color.rgb(lightRed > 255 ? 255 : lightRed, lightGreen > 255 ? 255 : lightGreen, lightBlue > 255 ? 255 : lightBlue);
        VectorImage vectorImage = new VectorImage(context, drawableRes);
        // Odd-numbered paths take the base color and even-numbered ones the lighter shade.
        vectorImage.addPath(color, "path1");
        vectorImage.addPath(rgb, "path2");
        vectorImage.addPath(color, "path3");
        vectorImage.addPath(rgb, "path4");
        vectorImage.addPath(color, "path5");
        vectorImage.addPath(rgb, "path6");
        vectorImage.addPath(color, "path7");
        ArrayList paths = vectorImage.paths;
        Drawable drawable = null;
        if (paths.isEmpty()) {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        } else {
            XmlResourceParser xml = null;
            try {
                xml = context.getResources().getXml(drawableRes);
                Intrinsics.checkNotNullExpressionValue(xml, "getXml(...)");
                AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                int next;
                // Skips ahead to the first start tag, or stops at end of document, so the inflater
                // is handed the root element.
                do {
                    next = xml.next();
                } while (next != 2 && next != 1);
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                Resources resources = context.getResources();
                drawable = VectorDrawableCompat.createFromXmlInner(resources, xml, asAttributeSet, null);
            } catch (XmlPullParserException e) {
                Log.e("VectorDrawableCompat", "parser error", e);
            } catch (IOException e) {
                Log.e("VectorDrawableCompat", "parser error", e);
            } finally {
                // The parser is closed on every path, including after an exception.
                if (xml != null) {
                    xml.close();
                }
            }
            if (drawable != null) {
                // Recolor the named paths through the drawable's hidden methods
                try {
                    // Caching is switched off before any path color is changed.
                    Method declaredMethod = VectorDrawableCompat.class.getDeclaredMethod("setAllowCaching", Boolean.TYPE);
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(drawable, Boolean.FALSE);
                    Method method = VectorDrawableCompat.class.getDeclaredMethod("getTargetByName", String.class);
                    method.setAccessible(true);
                    for (PathEntry pathEntry : (ArrayList<PathEntry>) paths) {
                        // If no element in the XML carries this name, the null target makes the
                        // next line throw. The catch below logs it, and every path after it keeps
                        // its XML color.
                        Object target = method.invoke(drawable, pathEntry.name);
                        Method declaredMethod2 = target.getClass().getDeclaredMethod(pathEntry.fill.booleanValue() ? "setFillColor" : "setStrokeColor", Integer.TYPE);
                        declaredMethod2.setAccessible(true);
                        declaredMethod2.invoke(target, pathEntry.color);
                    }
                } catch (Exception e) {
                    Log.e("Reign", e.toString());
                }
            }
        }
        return drawable;
    }
}
