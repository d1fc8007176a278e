/*
 * Drives CropSignatureActivity on a 200×100 bitmap placed in the static StampStore.selectedBitmap.
 * The activity reads its image from that field and writes the cropped image back to it, so the
 * field must be set before the activity is built. Rotating right swaps the width and height. A
 * self-crossing frame is refused with a toast and reset to the whole image, while a plain
 * rectangle is cropped and the activity finishes with RESULT_OK.
 */
package com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;

import app.stamps.StampStore;

import com.lorbevik.maker.creator.R;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropRulesTest {
    @Test
    public void rotateTurnsTheImageAndATwistedFrameIsRefusedAndReset() {
        StampStore.selectedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        CropSignatureActivity crop = Robolectric.buildActivity(CropSignatureActivity.class).setup().get();
        // Idling runs the work posted while the activity was set up, so the view shows the bitmap
        // before the first assertion.
        shadowOf(getMainLooper()).idle();
        CropImageView view = crop.getBinding().cropImageView;
        assertEquals(200, view.getCurrentDisplayingBitmap().getWidth());

        crop.getBinding().rotateRightButton.performClick();
        shadowOf(getMainLooper()).idle();
        // Turning the 200×100 image a quarter turn gives 100 wide by 200 high.
        assertEquals(100, view.getCurrentDisplayingBitmap().getWidth());
        assertEquals(200, view.getCurrentDisplayingBitmap().getHeight());

        // Corners that cross over (a bow tie) can't be cropped: a toast, and the frame goes back to the whole image.
        view.setCropPoints(new Point[] {new Point(0, 0), new Point(100, 200), new Point(100, 0), new Point(0, 200)});
        crop.getBinding().cropButton.performClick();
        assertEquals(crop.getString(R.string.crop_invalid), ShadowToast.getTextOfLatestToast());
        // The second corner of the reset frame is the top right of the 100-wide image, so the
        // frame again spans the whole image.
        assertEquals(new Point(100, 0), view.getCropPoints()[1]);
        // The refused crop leaves the activity open so the user can adjust the frame.
        assertFalse(crop.isFinishing());

        view.setCropPoints(new Point[] {new Point(10, 10), new Point(90, 10), new Point(90, 110), new Point(10, 110)});
        crop.getBinding().cropButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Corners from x 10 to 90 and from y 10 to 110 give an 80×100 crop, written back into
        // StampStore.
        assertEquals(80, StampStore.selectedBitmap.getWidth());
        assertEquals(100, StampStore.selectedBitmap.getHeight());
        assertTrue(crop.isFinishing());
    }
}
