package holders;

import android.app.Activity;

/** The activity that asked for consent, kept for the consent callbacks. */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
