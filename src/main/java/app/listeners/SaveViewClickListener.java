/*
 * Handles the buttons of the saved-stamp screen. Kind 0 goes through the back-press dispatcher, so
 * any registered back callbacks run. Any other kind reports RESULT_OK (-1) to the caller and
 * closes the screen.
 */
package app.listeners;

import android.view.View;

import com.lorbevik.maker.creator.StampSaveViewActivity;

public final class SaveViewClickListener implements View.OnClickListener {

    public final int kind;
    public final StampSaveViewActivity activity;

    public SaveViewClickListener(StampSaveViewActivity stampSaveViewActivity, int i) {
        this.kind = i;
        this.activity = stampSaveViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // The result is set before finish, so the caller receives it with the closing
                // screen.
                activity.setResult(-1);
                activity.finish();
                break;
        }
    }
}
