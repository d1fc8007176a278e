/*
 * Turns a tap on a main menu entry into an explicit activity launch. Each instance pairs the
 * hosting MainActivity with an int destination fixed at construction. onClick switches on that
 * number and starts SignatureMakerActivity, StamponDocumentActivity, SettingActivity,
 * WatermarkActivity or StampMakerActivity for 0 through 4, and GalleryActivity for any other
 * value.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.SettingActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument.StamponDocumentActivity;
import com.lorbevik.maker.creator.StampsGallery.GalleryActivity;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 4, such as 5 or -1, reaches the default branch and opens the gallery.
     */
    public final int destination;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int destination) {
        this.destination = destination;
        this.activity = activity;
    }

    // Opens the screen that belongs to the tapped main menu entry.
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Starting from the activity itself keeps the new screen in the current task, so Back
        // returns to the menu.
        Context context = this.activity;
        switch (this.destination) {
            case 0:
                context.startActivity(new Intent(context, SignatureMakerActivity.class));
                return;
            case 1:
                context.startActivity(new Intent(context, StamponDocumentActivity.class));
                return;
            case 2:
                context.startActivity(new Intent(context, SettingActivity.class));
                return;
            case 3:
                context.startActivity(new Intent(context, WatermarkActivity.class));
                return;
            case 4:
                context.startActivity(new Intent(context, StampMakerActivity.class));
                return;
            default:
                context.startActivity(new Intent(context, GalleryActivity.class));
                return;
        }
    }
}
