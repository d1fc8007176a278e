/*
 * Follows a photo from the maker's add-image button through CameraActivity's gallery path and
 * CropSignatureActivity back onto the pad. The image is handed along in the static
 * StampStore.selectedBitmap and not in any result intent. On the pad, the photo's white paper
 * becomes transparent, and the opacity slider changes which parts of the photo show over the
 * strokes drawn earlier. A placed image stays through undo and a stroke eraser tap but is lost
 * when the pad is cleared.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.stamps.StampStore;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignaturePhotoImportTest {
    @Test
    public void aPickedPhotoIsCroppedAndLandsOnThePadWithoutItsPaper() throws Exception {
        SignatureMakerActivity maker = SignaturePad.start();
        // This stroke along y 20 is drawn before the image, to check later that it stays visible
        // under the image.
        SignaturePad.stroke(maker.signatureView, 20, 20, 60, 20, 100, 20);
        SignaturePad.click(maker, R.id.addImage);
        // Add-image starts CameraActivity for a result, and that request is the one the maker
        // later receives an answer to.
        ShadowActivity.IntentForResult toCamera = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());

        // The camera is a device here: the photo comes through the camera screen's gallery button.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        camera.getBinding().galleryButton.performClick();
        Intent pick = null;
        // Every intent the camera screen started is taken in turn, and the last one that picks an
        // image is kept.
        for (Intent next; (next = shadowOf(camera).peekNextStartedActivity()) != null; ) {
            next = shadowOf(camera).getNextStartedActivity();
            if (MediaStore.ACTION_PICK_IMAGES.equals(next.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                pick = next;
            }
        }
        assertNotNull(pick);
        // The photo is white paper with a black bar from y 40 to 60 and a light grey bar from y 70
        // to 90.
        File photo = new File(camera.getCacheDir(), "photo.png");
        Bitmap paper = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        new Canvas(paper).drawRect(40, 40, 160, 60, ink);
        ink.setColor(Color.rgb(200, 200, 200));
        new Canvas(paper).drawRect(40, 70, 160, 90, ink);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            paper.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file comes back as the gallery result, and the camera screen then opens the
        // crop screen.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(getMainLooper()).idle();
        Intent toCrop = shadowOf(camera).getNextStartedActivity();
        assertEquals(CropSignatureActivity.class.getName(), toCrop.getComponent().getClassName());
        // FORWARD_RESULT lets the crop screen's result go straight to the maker, which started the
        // camera screen.
        assertTrue((toCrop.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        CropSignatureActivity crop = Robolectric.buildActivity(CropSignatureActivity.class, toCrop).setup().get();
        shadowOf(getMainLooper()).idle();
        // Cropping the untouched frame keeps the whole 200-pixel-wide image.
        crop.getBinding().cropButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(200, StampStore.selectedBitmap.getWidth());

        // The data is null because the maker takes the image from StampStore.
        shadowOf(maker).receiveResult(toCamera.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, maker.fixdetailsContainer.getVisibility());
        SignatureView pad = maker.signatureView;
        int cx = pad.signatureBitmap.getWidth() / 2, cy = pad.signatureBitmap.getHeight() / 2;
        // The pad's centre is on the black bar, and 45 px above it is white paper, which ends up
        // transparent.
        assertTrue(SignaturePad.alpha(pad, cx, cy) > 0);
        assertEquals(0, SignaturePad.alpha(pad, cx, cy - 45));

        // Each value shows the photo filtered at that value over the strokes drawn before it.
        assertEquals(0, SignaturePad.alpha(pad, cx, cy + 30));
        ((Slider) maker.findViewById(R.id.opacitySlider)).setValue(10);
        // At 10 the light grey bar 30 px below the centre shows.
        assertTrue(SignaturePad.alpha(pad, cx, cy + 30) > 0);
        ((Slider) maker.findViewById(R.id.opacitySlider)).setValue(60);
        // At 60 the grey bar is dropped, while the stroke drawn earlier at (60, 20) still shows.
        assertEquals(0, SignaturePad.alpha(pad, cx, cy + 30));
        assertTrue(SignaturePad.alpha(pad, 60, 20) > 0);
        ((Slider) maker.findViewById(R.id.opacitySlider)).setValue(90);
        // At 90 the black bar still shows.
        assertTrue(SignaturePad.alpha(pad, cx, cy) > 0);
    }

    @Test
    public void aPlacedImageOutlivesUndoAndTheStrokeEraserButNotClearing() {
        SignatureMakerActivity maker = SignaturePad.start();
        SignaturePad.click(maker, R.id.addImage);
        Bitmap ink = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A black bitmap is put straight into StampStore, so the test skips the camera and crop
        // screens.
        ink.eraseColor(Color.BLACK);
        StampStore.selectedBitmap = ink;
        // The maker gets a result for its own pending request and places the image.
        shadowOf(maker).receiveResult(shadowOf(maker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        SignatureView pad = maker.signatureView;
        int cx = pad.signatureBitmap.getWidth() / 2, cy = pad.signatureBitmap.getHeight() / 2;

        // Undo and a stroke eraser tap each take the stroke drawn after the image, not the image.
        SignaturePad.stroke(pad, 40, 30, 100, 30, 160, 30, 220, 30);
        // Undo takes the stroke drawn after the image, and the image stays.
        SignaturePad.click(maker, R.id.buttonUndo);
        assertEquals(0, SignaturePad.alpha(pad, 130, 30));
        assertTrue(SignaturePad.alpha(pad, cx, cy) > 0);
        SignaturePad.stroke(pad, 40, 30, 100, 30, 160, 30, 220, 30);
        SignaturePad.click(maker, R.id.eraserButton);
        // The second tap opens the eraser panel, which is needed to reach the stroke eraser.
        SignaturePad.click(maker, R.id.eraserButton);
        SignaturePad.click(maker, R.id.strokeEraser);
        // The tap lands on the stroke at y 30. It removes the stroke, and the image stays.
        SignaturePad.stroke(pad, 100, 30, 100, 30);
        assertEquals(0, SignaturePad.alpha(pad, 130, 30));
        assertTrue(SignaturePad.alpha(pad, cx, cy) > 0);

        // Clearing the pad takes the image for good: a later redo does not bring it back.
        SignaturePad.click(maker, R.id.clearAll);
        SignaturePad.click(maker, R.id.buttonRedo);
        // After clearing, redo has nothing to bring back, so the centre stays transparent.
        assertEquals(0, SignaturePad.alpha(pad, cx, cy));
    }
}
