/*
 * Checks, under Robolectric with native graphics, what the Done menu item of
 * SignatureMakerActivity does in its two modes. In the default mode, the content of the pad view
 * signatureView is written as a PNG under Signatures in the files folder, and its path is handed
 * to StampViewActivity. A typed signature made in a forNew editor also goes to a PNG, is stored as
 * a row in the word_database SQLite file, and its path is returned as the activity result. A
 * @Before step clears a static database holder by reflection, so the test does not start with one
 * left over from an earlier run.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampViewActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureSaveTest {
    @Before
    public void forgetTheDatabaseOfEarlierTests() throws Exception {
        // getField finds only public fields, so this lookup fails unless WordRoomDatabase declares
        // a public INSTANCE. Setting that static field to null, with a null receiver, drops any
        // holder left by an earlier test in the same class loader.
        Field instance = Class.forName("com.lorbevik.maker.creator.SignatureDataBase.WordRoomDatabase").getField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void doneSavesThePngAndInTextModeTheRowThenOpensOrReturnsIt() throws Exception {
        SignatureMakerActivity activity = SignaturePad.start();
        SignaturePad.stroke(activity.signatureView, 40, 100, 100, 100, 160, 100, 220, 100);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The first save into this test's empty files folder is expected to be named FileName1,
        // and the typed save below gets FileName2. So the number keeps counting across both
        // activities, which share one files folder.
        File png = new File(activity.getFilesDir(), "Signatures/FileName1.png");
        assertTrue(png.exists());
        byte[] bytes = Files.readAllBytes(png.toPath());
        // Decoding the saved bytes and comparing widths shows the PNG holds the pad at its full
        // on-screen width, not a cropped or scaled copy.
        assertEquals(activity.signatureView.getWidth(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        // Without forNew, Done starts StampViewActivity and passes the PNG's absolute path under
        // the extra key "stamp", rather than setting a result.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StampViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(png.getAbsolutePath(), opened.getStringExtra("stamp"));

        // Asked for a new signature (forNew), a typed one is also recorded and its path returned.
        Intent forNew = new Intent(activity, SignatureMakerActivity.class).putExtra("forNew", true);
        // setup() runs create, start and resume, so the menu and views exist before the text
        // button is clicked.
        SignatureMakerActivity typed = Robolectric.buildActivity(SignatureMakerActivity.class, forNew).setup().get();
        SignaturePad.click(typed, R.id.textBtn);
        typed.signatureTextView.setText("Ann Lee");
        // Idles the main looper so that any work posted by the click and the text change has run
        // before Done is pressed.
        shadowOf(getMainLooper()).idle();
        shadowOf(typed).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(typed).getResultCode());
        File second = new File(typed.getFilesDir(), "Signatures/FileName2.png");
        assertEquals(second.getAbsolutePath(), shadowOf(typed).getResultIntent().getStringExtra("result"));
        assertTrue(typed.isFinishing());
        // Opens the database file straight through SQLite, read-only, so the row is checked as it
        // was stored on disk.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(typed.getDatabasePath("word_database").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT text, color, size FROM all_signature_table", null)) {
            // Exactly one row: the pad save above added none, so only the typed save writes to
            // all_signature_table.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Ann Lee", row.getString(0));
            assertEquals(typed.signatureTextView.getCurrentTextColor(), row.getInt(1));
            // The size column is compared with the text size in pixels cut to an int; for example,
            // 42.7 px would have to be stored as 42.
            assertEquals((int) typed.signatureTextView.getTextSize(), row.getInt(2));
        }
    }
}
