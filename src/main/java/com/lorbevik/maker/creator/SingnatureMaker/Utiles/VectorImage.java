/*
 * Collects path recoloring entries for ColorUtils; the constructor only null-checks the context.
 */
package com.lorbevik.maker.creator.SingnatureMaker.Utiles;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.ArrayList;

import tuples.PathEntry;

public final class VectorImage {
    public final ArrayList paths;

    public VectorImage(Context context, int drawableRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.paths = new ArrayList();
    }

    /**
     * Appends in call order, allows duplicate names, and always marks the entry as a fill color.
     */
    public final void addPath(int color, String pathName) {
        this.paths.add(new PathEntry(pathName, Integer.valueOf(color), Boolean.TRUE));
    }
}
