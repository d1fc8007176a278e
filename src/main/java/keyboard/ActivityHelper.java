/*
 * Static helpers that show or hide the soft keyboard for a view and fade out a hint view.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Keyboard and hint helpers of the PDF screen. */
public final class ActivityHelper {
    public static void showKeyboard(Activity activity, View view) {
        // Focus comes first because the input method shows for the focused view.
        view.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Fades out the hint view with the given id. */
    public static void fadeOut(Activity activity, int hintId) {
        View hint = activity.findViewById(hintId);
        // An id that is not in the current layout is ignored. The fade only lowers alpha over 300
        // ms and leaves visibility unchanged.
        if (hint != null) {
            hint.animate().alpha(0f).setDuration(300);
        }
    }
}
