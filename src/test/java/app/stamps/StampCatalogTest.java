/*
 * Robolectric test of the stamp catalogue loader: it runs the suspending load to completion, idles
 * the main looper so posted LiveData values arrive, then checks the merged logo list in
 * StampBitmaps and that the stamps value is set.
 */
package app.stamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listeners.StampCatalogLoader;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StampCatalogTest {

    /** The catalogue load decodes logo/ (SVG and PNG) and shape/ assets and publishes logos before shapes. */
    @Test
    public void loadPublishesLogosFollowedByShapes() throws Exception {
        StampCatalogLoader loader = new StampCatalogLoader(RuntimeEnvironment.getApplication());
        // runBlocking bridges Java to the Kotlin suspend function by passing on the continuation
        // that the lambda receives.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> loader.load(continuation));
        shadowOf(Looper.getMainLooper()).idle();

        List<StampAsset> logos = (List<StampAsset>) StampBitmaps.logos.getValue();
        // The four entries come in order: logo files first, the PNG before the SVG, then shape
        // files; each must have a decoded bitmap and an empty category.
        assertEquals(4, logos.size());
        assertEquals("logo_block.png", logos.get(0).filePath);
        assertEquals("logo_star.svg", logos.get(1).filePath);
        assertEquals("shape_ring.svg", logos.get(2).filePath);
        assertEquals("shape_tile.png", logos.get(3).filePath);
        for (StampAsset asset : logos) {
            assertNotNull(asset.filePath, asset.bitmap);
            assertEquals("", asset.category);
        }
        // The SVG logo is rasterised to a width of 100.
        assertEquals(100, logos.get(1).bitmap.getWidth());
        assertNotNull(StampBitmaps.stamps.getValue());
    }
}
