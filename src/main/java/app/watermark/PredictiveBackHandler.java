/*
 * Back-press callback whose kind picks both the owner type and the action. Kind 1 hands the press
 * to a ToolPanelSync, and kind 2 asks before leaving the signature maker. Kind 3 forwards to a
 * fragment manager and, when a predictive gesture is cancelled, undoes that manager's pending back
 * record. Any other kind disables itself and replays the press on the owning activity's
 * dispatcher. The constructor used sets the starting enabled state.
 */
package app.watermark;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import app.actions.CenterLockReset;
import app.listeners.ToolPanelSync;

import app.gallery.DialogDismissClick;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import androidx.appcompat.app.AppCompatActivity;
import o0.N_2;
import o0.a_2;

import java.util.ArrayList;

public final class PredictiveBackHandler extends OnBackPressedCallback {
    public Object owner;
    /**
     * Chooses the branch in both handlers, and owner is cast to the type that branch expects.
     */
    public int kind;

    /**
     * Passing an activity selects this constructor by static type, and it starts enabled. The
     * Object overload starts disabled.
     */
    public PredictiveBackHandler(AppCompatActivity activityHolder, int kind) {
        this(true);
        this.kind = kind;
        this.owner = activityHolder;
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 1:
                ((ToolPanelSync) this.owner).invoke(this);
                return;
            case 2: {
                // The signature maker asks before leaving: Exit finishes it, Cancel stays.
                SignatureMakerActivity activity = (SignatureMakerActivity) this.owner;
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.signature_exit_message)
                        .setPositiveButton(R.string.signature_exit, new DialogButtonListener(activity, 2))
                        .setNegativeButton(R.string.signature_stay, new DialogDismissClick(4))
                        .show();
                return;
            }
            case 3:
                // The fragment manager's callback hands the press to the fragment manager.
                ((N_2) this.owner).handleOnBackPressed();
                return;
            // Disabling first is required, because the dispatcher would otherwise hand the
            // replayed press back to this same callback and loop. The callback stays disabled
            // afterwards.
            default: {
                // Plain back: this callback steps aside and the activity goes back as usual.
                setEnabled(false);
                ((AppCompatActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public void handleOnBackCancelled() {
        // Only kind 3 reacts to a cancelled gesture; every other kind ignores it.
        switch (this.kind) {
            case 3: {
                if (Log.isLoggable("FragmentManager", 3)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + ((N_2) this.owner));
                }
                a_2 record = ((N_2) this.owner).h;
                // If a record is pending, its s flag is cleared and a CenterLockReset is queued on
                // it. Then e(false), z(true) and F() run in that order. h is cleared after the
                // block whether or not a record was pending, so a second cancel finds nothing to
                // undo.
                if (record != null) {
                    record.s = false;
                    CenterLockReset commitAction = new CenterLockReset((N_2) this.owner, 23);
                    // q is created on first use, so actions queued earlier are kept and the reset
                    // is appended after them.
                    if (record.q == null) {
                        record.q = new ArrayList();
                    }
                    record.q.add(commitAction);
                    ((N_2) this.owner).h.e(false);
                    ((N_2) this.owner).z(true);
                    ((N_2) this.owner).F();
                }
                ((N_2) this.owner).h = null;
            }
            default: {
            }
        }
    }

    public final void ignoreBackEvent() {
    }

    public PredictiveBackHandler(Object obj, int i7) {
        this(false);
        this.kind = i7;
        this.owner = obj;
    }

    public PredictiveBackHandler(boolean enabled) {
        super(enabled);
    }

    /**
     * Fixes kind 1 for a ToolPanelSync and lets the caller choose the starting enabled state.
     */
    public PredictiveBackHandler(boolean enabled, ToolPanelSync toolPanelSync) {
        this(enabled);
        this.kind = 1;
        this.owner = toolPanelSync;
    }
}
