/*
 * Drives the watermark screen under Robolectric through its jobs: picking a PDF or image, tuning
 * text, image and stamp watermarks, limiting the page range and layering, previewing, and saving.
 * Each test builds the activity with start() and hands picker results made by png(), served() or
 * pdf() to the shadow activity. It then changes controls and calls render(), which clears the
 * result bitmap, asks for a new preview and polls until a background render sets it again. Most
 * checks count exact pixel colours in that bitmap. Because renders finish off the main thread,
 * every wait idles the main looper and sleeps 10 ms per round, for at most 1000 rounds.
 */
package com.lorbevik.maker.creator.WaterMark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import org.junit.Before;
import com.lorbevik.maker.creator.FileProviderCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.model.Alignment;

/**
 * Native graphics mode makes bitmaps really draw, so pixel counts and centroids mean something.
 * The four ShadowBlur shadows replace the RenderScript blur classes for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowBlur.ShadowRenderScript.class, ShadowBlur.ShadowElement.class,
        ShadowBlur.ShadowAllocation.class, ShadowBlur.ShadowScriptIntrinsicBlur.class})
public class WatermarkActivityTest {

    // Runs before each test, so each one starts after FileProviderCache.clear().
    @Before
    public void clearFileProviderFolders() throws Exception {
        FileProviderCache.clear();
    }

    // Job 1: one picker for both types; a protected PDF asks for its password until it opens.
    @Test
    public void picksProtectedPdfAndRetriesPassword() throws Exception {
        WatermarkActivity activity = start();
        // One click must open a single ACTION_GET_CONTENT picker that lists PDF first and images
        // second.
        activity.binding.pickFileLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        assertEquals("image/*", picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[1]);

        // pdf() writes a three-page file encrypted with "secret" as both the user and the owner
        // password.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf(activity, "locked.pdf", 3, "secret")));
        idle();
        // answerPassword asserts that the latest dialog is showing. The second answer therefore
        // proves the screen asked again after the wrong one.
        answerPassword("wrong");
        answerPassword("secret");
        waitFor(activity);
        // Once the file opens, the to-page field starts at the last page, 3, and the picker layout
        // gives way to the preview.
        assertEquals(3, activity.getTotalPages());
        assertEquals("3", activity.binding.toPageText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.previewLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.selectFileLayout.getVisibility());
    }

    // Job 2: text, size, colour, position and opacity reach the drawn preview.
    @Test
    public void textWatermarkIsDrawnWithItsSettings() throws Exception {
        WatermarkActivity activity = openImage(start());
        // The save button at this stage opens the colour picker fragment tagged
        // "colorPdfWatermark" rather than saving.
        activity.binding.saveButton.performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("colorPdfWatermark"));
        // Calls the colour callback directly, the way the picker would after a choice.
        activity.onColorSelected(Color.RED);
        activity.binding.watermarkTextInput.setText("WWWW");
        activity.binding.watermarkSeekBar.setProgress(20);
        // Index 0 of the position, rotation and alpha spinners gives TOP_LEFT, no turn, and alpha
        // 255, as the asserts below confirm.
        activity.binding.positionSpinner.setSelection(0);
        activity.binding.rotationAngleSpinner.setSelection(0);
        activity.binding.alphaSpinner.setSelection(0);
        Bitmap result = render(activity);
        assertEquals("WWWW", activity.watermarkText);
        assertEquals(Alignment.TOP_LEFT, activity.alignment);
        assertEquals(20, activity.watermarkSize);
        assertEquals(255, activity.watermarkAlpha);
        assertEquals(Color.RED, activity.watermarkColor);
        // Under Robolectric the picked image comes as 100 x 100; the text sits in its top-left corner.
        assertTrue(countColor(result, 0, 0, 100, 25, Color.RED) > 20);
        // countColor matches exact ARGB values, so only fully opaque red counts; that is why alpha
        // is 255. Rows 30 to 99 must hold no such pixel.
        assertEquals(0, countColor(result, 0, 30, 100, 100, Color.RED));
    }


    // A rotated text watermark turns about its own centre, so it stays where the position puts it.
    @Test
    public void rotatedTextTurnsAboutItsCentre() throws Exception {
        WatermarkActivity activity = openImage(start());
        activity.onColorSelected(Color.RED);
        activity.binding.watermarkTextInput.setText("HHHH");
        activity.binding.watermarkSeekBar.setProgress(20);
        // Position index 4 is held fixed while only the rotation changes, so any shift in the
        // centroid comes from the turn.
        activity.binding.positionSpinner.setSelection(4);
        activity.binding.alphaSpinner.setSelection(0);
        activity.binding.rotationAngleSpinner.setSelection(0);
        float[] level = redCentre(render(activity));
        // Rotation index 4 is 90 degrees, per the assert below. If the text turned about a corner,
        // the centroid would move by roughly half the text's length. Here it must stay within 2
        // pixels on both axes.
        activity.binding.rotationAngleSpinner.setSelection(4);
        float[] turned = redCentre(render(activity));
        assertEquals(90f, activity.rotationAngle, 0f);
        assertEquals(level[0], turned[0], 2f);
        assertEquals(level[1], turned[1], 2f);
    }

    // The centre of the red ink, each pixel weighed by how red it is.
    private static float[] redCentre(Bitmap bitmap) {
        float x = 0, y = 0, sum = 0;
        for (int j = 0; j < bitmap.getHeight(); j++) {
            for (int i = 0; i < bitmap.getWidth(); i++) {
                int pixel = bitmap.getPixel(i, j);
                // Pure red (255,0,0) weighs 255, while white (255,255,255) weighs 0, so the white
                // page adds nothing. An edge pixel blended to (255,128,128) weighs 127, which
                // keeps anti-aliased ink in proportion.
                float weight = Math.max(0, Color.red(pixel) - Color.green(pixel));
                x += i * weight;
                y += j * weight;
                sum += weight;
            }
        }
        // Guards the division below; a zero sum means no red was drawn at all.
        assertTrue(sum > 0);
        return new float[]{x / sum, y / sum};
    }

    // Job 3: a picked image is flattened on white and drawn; a saved stamp and a new stamp become the stamp watermark.
    @Test
    public void imageAndStampWatermarks() throws Exception {
        WatermarkActivity activity = openImage(start());
        // The image tab must reveal the image options before the first action opens an image
        // picker.
        activity.binding.imageTabLayout.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.binding.imageOptions.getVisibility());
        activity.binding.firstActionLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new Canvas(logo).drawColor(Color.BLUE);
        // The transparent corner is what checks flattening: the assert below expects it to come
        // back white, not transparent.
        logo.setPixel(0, 0, Color.TRANSPARENT);
        // served() hands over a content URI whose provider reports image/png, as a photo picker
        // does.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(served(activity, "logo.png", logo)));
        assertEquals(Color.WHITE, activity.imageBitmap.getPixel(0, 0));
        activity.binding.watermarkSeekBar.setProgress(30);
        activity.binding.rotationAngleSpinner.setSelection(0);
        activity.binding.alphaSpinner.setSelection(0);
        // More than 100 of the 10,000 pixels must be pure blue once the picked logo is drawn at
        // size 30.
        assertTrue(countColor(render(activity), 0, 0, 100, 100, Color.BLUE) > 100);

        // Stamps saved in filesDir/stamps are what the stamp sheet is expected to list.
        File stamps = new File(activity.getFilesDir(), "stamps");
        stamps.mkdirs();
        Bitmap stamp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        stamp.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(stamps, "seal.png"))) {
            stamp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.binding.logoTabLayout.performClick();
        activity.binding.secondActionLayout.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.stampRecyclerView);
        // A RecyclerView binds no view holders until it is measured and laid out. Fixing it at 600
        // x 600 makes findViewHolderForAdapterPosition return a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        // Taps the first view with a click listener inside the cell at adapter position 1, which
        // should pick the saved seal.
        clickable(list.findViewHolderForAdapterPosition(1).itemView).performClick();
        idle();
        // Choosing a stamp closes the sheet, and the seal's green then appears in the render.
        assertTrue(!sheet.isShowing());
        assertTrue(countColor(render(activity), 0, 0, 100, 100, Color.GREEN) > 100);

        stamp.eraseColor(Color.MAGENTA);
        File made = new File(stamps, "made.png");
        try (FileOutputStream out = new FileOutputStream(made)) {
            stamp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers request code 121 straight to onActivityResult, carrying the new stamp's file
        // path under "result". The magenta check confirms this stamp replaced the earlier green
        // one.
        activity.onActivityResult(121, Activity.RESULT_OK, new Intent().putExtra("result", made.getAbsolutePath()));
        assertTrue(countColor(render(activity), 0, 0, 100, 100, Color.MAGENTA) > 100);
    }

    // Job 4: the watermark goes over or under the page; the page range stays within 1..pages.
    @Test
    public void overUnderAndPageRange() throws Exception {
        WatermarkActivity activity = start();
        activity.binding.pickPdfCard.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The dedicated PDF card asks for the single type "application/pdf" instead of the
        // two-type array.
        assertEquals("application/pdf", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf(activity, "three.pdf", 3, null)));
        waitFor(activity);
        // From 1 and to 3 at load: to+ stays 3 at the page count, and from+ three times gives 2,
        // 3, then stays 3. to- then stays 3, because to cannot drop below from. Afterwards from-
        // gives 2, and to- gives 2.
        activity.binding.toPlusImage.performClick();
        activity.binding.fromPlusImage.performClick();
        activity.binding.fromPlusImage.performClick();
        activity.binding.fromPlusImage.performClick();
        activity.binding.toMinusImage.performClick();
        assertEquals("3", activity.binding.fromPageText.getText().toString());
        assertEquals("3", activity.binding.toPageText.getText().toString());
        activity.binding.fromMinusImage.performClick();
        activity.binding.toMinusImage.performClick();
        assertEquals(2, activity.getFromPage());
        assertEquals(2, activity.getToPage());

        activity.onColorSelected(Color.RED);
        activity.binding.rotationAngleSpinner.setSelection(0);
        activity.binding.alphaSpinner.setSelection(0);
        activity.binding.watermarkSeekBar.setProgress(40);
        // With the overlay tab, getPlaceOnTop is false and no pure red pixel reaches the result.
        // The underlay tab flips it to true, and more than 50 red pixels show.
        activity.binding.overlayTabLayout.performClick();
        assertTrue(!activity.getPlaceOnTop());
        assertEquals(0, countColor(render(activity), 0, 0, activity.getResultBitmap().getWidth(), activity.getResultBitmap().getHeight(), Color.RED));
        activity.binding.underlayTabLayout.performClick();
        assertTrue(activity.getPlaceOnTop());
        assertTrue(countColor(render(activity), 0, 0, activity.getResultBitmap().getWidth(), activity.getResultBitmap().getHeight(), Color.RED) > 50);
    }

    // Job 5: the merged preview is shown, and full screen on a blurred backdrop until tapped.
    @Test
    public void livePreviewAndFullScreenPreview() throws Exception {
        WatermarkActivity activity = openImage(start());
        Bitmap result = render(activity);
        // The preview view must show the very bitmap the render produced, not a copy.
        assertEquals(result, ((BitmapDrawable) activity.binding.watermarkImage.getDrawable()).getBitmap());
        // Full screen puts one child in the container over a BitmapDrawable background. Tapping
        // that child hides the container and removes the child.
        activity.binding.closeImage.performClick();
        FrameLayout container = activity.binding.previewContainer;
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getBackground() instanceof BitmapDrawable);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    // Job 6: an image is saved as PNG and opened in the stamp-detail screen.
    @Test
    public void savesImage() throws Exception {
        WatermarkActivity activity = openImage(start());
        render(activity);
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.item_save).isVisible());
        // Save is fired through the menu by id, and the item_save item must already be visible.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Intent opened = waitForStart(activity);
        assertEquals(StampViewActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("stamp"));
        // The image is written to filesDir/stampsImages at the preview's width of 100. Its path
        // goes to StampViewActivity under "stamp", and the watermark screen then finishes.
        assertEquals(new File(activity.getFilesDir(), "stampsImages"), saved.getParentFile());
        assertEquals(100, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(activity.isFinishing());
    }

    // Job 6: a PDF is saved with the chosen pages watermarked and opened in the PDF viewer.
    @Test
    public void savesPdfPagesInRange() throws Exception {
        WatermarkActivity activity = start();
        activity.binding.pickFileLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf(activity, "report.pdf", 4, null)));
        waitFor(activity);
        // From goes 1 to 2 and to goes 4 to 3, so only pages 2 and 3 should be watermarked.
        activity.binding.fromPlusImage.performClick();
        activity.binding.toMinusImage.performClick();
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Intent opened = waitForStart(activity);
        assertEquals(PDFViewActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getParcelableExtra("external_document_request_uri"));
        File[] out = activity.getExternalFilesDir("").listFiles((dir, name) -> name.startsWith("watermark_doc"));
        PdfReader reader = new PdfReader(out[0].getPath());
        assertEquals(4, reader.getNumberOfPages());
        for (int page = 1; page <= 4; page++) {
            // ISO-8859-1 maps each byte to one char, so the raw content stream reads without
            // decoding errors.
            String content = new String(reader.getPageContent(page), "ISO-8859-1");
            // " Do" is the PDF operator that paints an XObject, so its presence marks a
            // watermarked page. Pages 1 and 4 must lack it, and pages 2 and 3 must have it.
            assertEquals("page " + page, page == 2 || page == 3, content.contains(" Do"));
        }
    }

    // Job 6: a PDF that can no longer be read is not saved; the screen comes back and says so.
    @Test
    public void failedPdfSaveRestoresTheScreenAndSaysSo() throws Exception {
        WatermarkActivity activity = start();
        activity.binding.pickFileLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Uri picked = pdf(activity, "gone.pdf", 2, null);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(activity);
        // Deleting the picked file after it loads leaves the save step nothing to read.
        assertTrue(new File(picked.getPath()).delete());
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // The save fails off the main thread, so this polls for up to 1000 rounds until a toast
        // appears.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals("Failed to save PDF", ShadowToast.getTextOfLatestToast());
        // After the failure, the progress and preview overlays are hidden and the inputs are
        // enabled again.
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        assertEquals(View.GONE, activity.binding.previewView.getVisibility());
        assertTrue(activity.binding.watermarkTextInput.isEnabled());
        assertTrue(activity.binding.fromPlusImage.isEnabled());
    }

    private static Intent waitForStart(Activity activity) throws Exception {
        Intent intent = null;
        // Keeps polling while the next started intent is null or has no component. Component-less
        // intents, such as an implicit picker, are consumed and skipped.
        for (int i = 0; i < 1000 && (intent == null || intent.getComponent() == null); i++) {
            idle();
            Thread.sleep(10);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    private WatermarkActivity start() {
        // setup() runs the activity through create, start, resume and visible before the first
        // idle.
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class).setup().get();
        idle();
        return activity;
    }

    // Picks a white 400 x 400 PNG through the one picker.
    private WatermarkActivity openImage(WatermarkActivity activity) throws Exception {
        // Waits for the first result, so callers receive an activity whose preview has already
        // rendered once.
        activity.binding.pickImageCard.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap page = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(png(activity, "page.png", page)));
        waitFor(activity);
        return activity;
    }

    private Bitmap render(WatermarkActivity activity) throws Exception {
        // settle() first, so a render from earlier settings cannot land after the result is
        // cleared.
        settle();
        // Clearing the result makes waitFor return only the bitmap of this new render.
        activity.setResultBitmap(null);
        WatermarkActivity.updateWatermarkPreview(activity);
        return waitFor(activity);
    }

    private static Bitmap waitFor(WatermarkActivity activity) throws Exception {
        // Polls for up to 1000 rounds of about 10 ms each until a render sets the result.
        for (int i = 0; i < 1000 && activity.getResultBitmap() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // After the result appears, waits 50 ms and idles once more. Main-thread work posted with
        // the result then runs before the caller reads any view.
        Thread.sleep(50);
        idle();
        assertNotNull(activity.getResultBitmap());
        return activity.getResultBitmap();
    }

    // Each setting change starts its own render on the coroutine pool, and they may finish in any order:
    // wait until the pool has been quiet a while, so no render of older settings lands after this one.
    private static void settle() throws Exception {
        // Needs 5 rounds in a row with no RUNNABLE "DefaultDispatcher-worker" thread, the name
        // given to coroutine Default pool workers. Any busy round resets quiet to 0, and the loop
        // stops after 1000 rounds in any case.
        for (int quiet = 0, i = 0; quiet < 5 && i < 1000; i++) {
            idle();
            Thread.sleep(10);
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().startsWith("DefaultDispatcher-worker") && thread.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static void idle() {
        // Runs every task due on the main looper, including results posted back from background
        // renders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerPassword(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Types into the first EditText found depth-first in the dialog, then presses the positive
        // button.
        findEditText(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    // The view of a list cell that takes the tap.
    private static View clickable(View view) {
        // Depth-first: returns the cell itself if it has a click listener, otherwise the first
        // descendant that does. It returns null when none has one.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // Right and bottom are exclusive, so (0, 0, 100, 25) checks 2,500 pixels. Only exact ARGB
    // matches count.
    static int countColor(Bitmap bitmap, int left, int top, int right, int bottom, int color) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (bitmap.getPixel(x, y) == color) count++;
            }
        }
        return count;
    }

    // A PNG served by a provider that names its type, as the photo picker hands it over.
    static Uri served(Activity activity, String name, Bitmap bitmap) throws Exception {
        // Registers PngProvider under "watermark.test" so the resolver reports image/png for this
        // URI. The shadow resolver is told to open a new stream from the cached PNG on each read.
        Uri uri = Uri.parse("content://watermark.test/" + name);
        Robolectric.buildContentProvider(PngProvider.class).create("watermark.test");
        Uri file = png(activity, name, bitmap);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file.getPath());
            } catch (Exception e) {
                // The supplier cannot throw checked exceptions, so a missing file surfaces as a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        });
        return uri;
    }

    // Only getType matters to the tests; the other members return empty results.
    public static class PngProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // A local file, as a picker would hand it over.
    static Uri png(Activity activity, String name, Bitmap bitmap) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // PNG is lossless, so the quality of 100 is ignored and the pixels round-trip exactly.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return provide(activity, file);
    }

    static Uri pdf(Activity activity, String name, int pages, String password) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        // Encryption has to be set before document.open() for the writer to encrypt the file. Only
        // printing is permitted.
        if (password != null) {
            writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
        }
        document.open();
        for (int i = 1; i <= pages; i++) {
            // A page break comes before each paragraph except the first, so the file has exactly
            // `pages` pages.
            if (i > 1) document.newPage();
            document.add(new Paragraph("Page " + i));
        }
        document.close();
        return provide(activity, file);
    }

    // As a picker hands a local file over.
    private static Uri provide(Activity activity, File file) {
        // A file URI, so a test can reach the underlying file again through getPath().
        return Uri.fromFile(file);
    }
}
