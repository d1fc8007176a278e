package com.lorbevik.maker.creator;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders it read for an authority in a static map. On a device they never
 * change; Robolectric gives every test new folders, so tests that share files clear the map first.
 */
public final class FileProviderCache {
    public static void clear() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
