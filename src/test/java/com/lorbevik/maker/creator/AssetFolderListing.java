package com.lorbevik.maker.creator;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The host's part: an asset folder lists as on a device, each name one level below it once
 * ("business"). Robolectric's listing knows folders only by a zip's directory entries, which aapt
 * does not write, and so gives each file below by its nested path ("business/business_round.svg").
 * Registered in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetFolderListing extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
