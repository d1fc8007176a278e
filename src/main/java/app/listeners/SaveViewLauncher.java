/*
 * Carries the stamp maker activity and the saved file into an ad callback, so the preview screen
 * can open once the ad flow moves on.
 */
package app.listeners;

import android.content.Intent;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampSaveViewActivity;

import com.ads.control.funtion.AdCallback;

import java.io.File;

public final class SaveViewLauncher extends AdCallback {

    public final StampMakerActivity activity;
    public final File file;

    public SaveViewLauncher(StampMakerActivity stampMakerActivity, File file) {
        this.activity = stampMakerActivity;
        this.file = file;
    }

    // Opens the saved stamp preview, the next step after the save's interstitial
    @Override
    public final void onNextAction() {
        StampMakerActivity stampMakerActivity = activity;
        // The preview gets the file as its absolute path in the "stamp" string extra, not as a
        // URI.
        Intent intent = (new Intent(stampMakerActivity, StampSaveViewActivity.class)).putExtra("stamp", file.getAbsolutePath());
        // Started for result with request code 402, so the stamp maker activity gets the preview's
        // outcome under that code in onActivityResult.
        stampMakerActivity.startActivityForResult(intent, 402);
    }
}
