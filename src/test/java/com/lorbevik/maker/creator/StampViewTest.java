/*
 * Drives the saved-stamp and stamp-detail screens under Robolectric with native graphics. Before
 * every test a blank 40 x 20 PNG is written to the app's stamps folder. open() starts a screen
 * with that file's absolute path as the "stamp" extra and drains the main looper, so work posted
 * during startup has run before any assertion. The tests then click views and check what follows:
 * started intents, the result code, whether the screen is finishing, the pixels shown and files
 * written. A second screen instance is opened whenever the first has already finished.
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.control.ads.nativeads.NativeBannerMedium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The saved-stamp screen and the stamp-detail screen, opened with a stamp PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampViewTest {
    @Before
    public void clearFileProviderFolders() throws Exception {
        // JUnit 4 gives no order among @Before methods, so neither this hook nor stampFile relies
        // on the other having run first.
        FileProviderCache.clear();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private File stamp;

    @Before
    public void stampFile() throws Exception {
        // Calls freshStatics on a new GalleryTest, reusing that class's reset of static state
        // instead of repeating it here.
        new GalleryTest().freshStatics();
        File dir = new File(context.getFilesDir(), "stamps");
        // mkdirs returns false when the folder already exists; the result is ignored, so repeated
        // setups still work.
        dir.mkdirs();
        stamp = new File(dir, "seal.png");
        try (FileOutputStream out = new FileOutputStream(stamp)) {
            // Width and height differ so a quarter turn can be seen: 40 x 20 becomes 20 wide. The
            // quality argument has no effect on PNG, which is lossless.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("stamp", stamp.getAbsolutePath())).setup().get();
        // Runs every message already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap shown(Activity activity) {
        // Assumes the image view holds a BitmapDrawable; any other drawable makes this cast throw.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    }

    @Test
    public void savedStampScreenShowsDoneSharesAndGoesBack() {
        StampSaveViewActivity screen = open(StampSaveViewActivity.class);
        // A width of 40 shows the stamp was loaded unrotated and unscaled.
        assertEquals(40, shown(screen).getWidth());
        CustomToolButton done = screen.findViewById(R.id.home), shareButton = screen.findViewById(R.id.share);
        assertEquals("Done", done.label.getText().toString());
        assertEquals("Share", shareButton.label.getText().toString());
        assertTrue(done.icon.getDrawable() != null && shareButton.icon.getDrawable() != null);
        shareButton.performClick();
        // The share is wrapped in a chooser, so the inner ACTION_SEND intent is read from
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A content scheme means the file is handed out through a provider URI rather than a file
        // path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        screen.findViewById(R.id.home).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // A new instance is needed for the back button because the first one is already finishing.
        StampSaveViewActivity again = open(StampSaveViewActivity.class);
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void detailScreenRotatesSavesExportsAndShares() throws Exception {
        StampViewActivity screen = open(StampViewActivity.class);
        assertEquals("seal.png", ((TextView) screen.findViewById(R.id.file_name)).getText().toString());
        screen.findViewById(R.id.rotate_layout).performClick();
        // Rotation rewrites the file on disk: the quarter turn swaps 40 x 20 to 20 x 40, and the
        // shown bitmap follows.
        assertEquals(20, BitmapFactory.decodeFile(stamp.getPath()).getWidth());
        assertEquals(20, shown(screen).getWidth());
        screen.findViewById(R.id.share_layout).performClick();
        // On this screen the chooser itself is the next started intent, not something wrapped
        // inside another.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.export_layout).performClick();
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        Uri document = Uri.parse("content://documents/seal.png");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Robolectric's content resolver sends writes to this URI into the buffer, so the exported
        // bytes can be compared.
        shadowOf(context.getContentResolver()).registerOutputStream(document, written);
        // Delivers the create-document result as if a document had been picked.
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        // The export matches the file byte for byte, including the rotation done above.
        assertArrayEquals(Files.readAllBytes(stamp.toPath()), written.toByteArray());
        assertTrue(screen.isFinishing());
        StampViewActivity again = open(StampViewActivity.class);
        again.findViewById(R.id.download).performClick();
        // Download writes into the root of the external files folder under the same name.
        assertTrue(new File(context.getExternalFilesDir(""), "seal.png").exists());
        assertTrue(again.isFinishing());
    }

    // The ad stand-in loads no ad: the slot hides and the screen goes on.
    @Test
    public void bothScreensLoadTheNativeAdSlot() {
        // Each screen's own nativeBanner slot is checked.
        for (Activity screen : new Activity[] {open(StampSaveViewActivity.class), open(StampViewActivity.class)}) {
            View banner = screen.findViewById(R.id.nativeBanner);
            assertTrue(banner instanceof NativeBannerMedium);
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
