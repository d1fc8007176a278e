/*
 * Rebuilds a vector drawable as a bitmap. draw walks the resource XML with a pull parser and
 * collects the vector's size and viewport and each path's geometry and fill. When a path's name
 * was given to setPathColor, that colour replaces the fill. It then scales every path from
 * viewport units to the drawable's pixel size and paints them in document order onto a bitmap
 * wrapped as a BitmapDrawable. Colours are read during the parse, so setPathColor calls must come
 * before build.
 */
package app.stamps;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a vector drawable's paths from its XML and draws them again with the fill colour of the
 * named paths replaced, so an icon can show the colour the user picked.
 */
public final class ShapeDrawableBuilder {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final int drawableRes;
    /**
     * Keyed by path name, so a second setPathColor with the same name replaces the first colour. A
     * path with no name looks up the null key.
     */
    private final Map<String, Integer> colors = new HashMap<>();

    public ShapeDrawableBuilder(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }

    /** Gives the path named name the fill colour color. */
    public void setPathColor(int color, String name) {
        colors.put(name, color);
    }

    public Drawable build() {
        try {
            return draw(context.getResources());
        } catch (Exception e) {
            // Any parse, resource or path-data failure comes out as one unchecked exception that
            // names the resource id.
            throw new IllegalStateException("Cannot read drawable " + drawableRes, e);
        }
    }

    private Drawable draw(Resources res) throws Exception {
        XmlResourceParser parser = res.getXml(drawableRes);
        // These defaults hold when the vector tag lacks an attribute or, for width and height,
        // gives a unit other than dp.
        float width = 24, height = 24, viewportWidth = 24, viewportHeight = 24;
        List<Path> paths = new ArrayList<>();
        List<Integer> fills = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("vector".equals(parser.getName())) {
                width = dimension(res, parser.getAttributeValue(ANDROID, "width"), width);
                height = dimension(res, parser.getAttributeValue(ANDROID, "height"), height);
                viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", viewportWidth);
                viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", viewportHeight);
            } else if ("path".equals(parser.getName())) {
                String name = parser.getAttributeValue(ANDROID, "name");
                // A literal fillColor is read as an int. A path with no fillColor stays 0, fully
                // transparent, unless a colour was picked for its name.
                int fill = parser.getAttributeIntValue(ANDROID, "fillColor", 0x00000000);
                int fillRes = parser.getAttributeResourceValue(ANDROID, "fillColor", 0);
                // When fillColor refers to a colour resource, the resolved resource colour
                // replaces the int read above.
                if (fillRes != 0) {
                    fill = res.getColor(fillRes, null);
                }
                Integer picked = colors.get(name);
                // paths and fills are appended together, so index i of each list describes the
                // same path.
                paths.add(PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData")));
                fills.add(picked != null ? picked : fill);
            }
        }
        parser.close();
        // The float size is truncated to whole pixels and kept at least 1, because createBitmap
        // rejects a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) width), Math.max(1, (int) height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        // For example, a 24dp width at density 2.0 gives 48px over a 24-unit viewport, a scale of
        // 2, so viewport point (12, 12) lands at (24, 24).
        matrix.setScale(width / viewportWidth, height / viewportHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < paths.size(); i++) {
            Path path = paths.get(i);
            // transform changes the parsed path in place; each path is drawn only once, so no copy
            // is kept.
            path.transform(matrix);
            paint.setColor(fills.get(i));
            canvas.drawPath(path, paint);
        }
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * Only values ending in dp or dip are converted to pixels with the display density; null or
     * any other unit returns the fallback. For example, "24.0dip" becomes 24 and is then
     * multiplied by the density.
     */
    private static float dimension(Resources res, String value, float fallback) {
        if (value == null || !value.endsWith("dip") && !value.endsWith("dp")) {
            return fallback;
        }
        float dp = Float.parseFloat(value.replace("dip", "").replace("dp", ""));
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
