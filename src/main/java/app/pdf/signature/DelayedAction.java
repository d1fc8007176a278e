/*
 * Runs one of several deferred UI or housekeeping steps, chosen by the integer kind stored with a
 * target object, so a single class can be posted as a Runnable for many purposes. The constructor
 * pairs a kind with a target, and run() switches on that kind and casts the target to the type the
 * branch expects; a mismatched pair fails with a ClassCastException. Kinds 0 to 11 each have their
 * own branch, and any other value hides a ScrollHandleView. The consent success callback just
 * calls run(), so it behaves correctly only when the kind is 4.
 */
package app.pdf.signature;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabaseConsent;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.ads.ConsentFormHandler;
import app.ads.ConsentInfoUpdateHandler;
import app.task.dispatch.TaskDispatcher;
import app.watermark.MultiTextWatcher;
import scroll.ScrollHandleView;

import q.r0_2;

import collect.immutable.K_2;

import x0.v_2;

public final class DelayedAction implements Runnable, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Selects the branch in run(); it is fixed at construction.
     */
    public final int action;
    /**
     * Object the chosen branch acts on; its runtime type must match what that kind casts to.
     */
    public final Object target;

    /**
     * Always builds kind 7, whose branch calls d() on the holder; the listener and both int
     * arguments are not stored.
     */
    public DelayedAction(s4.q_2 receiverHolder, s4.b_2 listener, int first, int second) {
        this.action = 7;
        this.target = receiverHolder;
    }

    public DelayedAction(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    /** Kind 4 is the home screen's consent-info-update success listener. */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Delegates to the switch instead of doing its own work.
        run();
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((PdfSnapshotRunnable) this.target).owner.applyMove(true);
                return;
            case 1:
                r0_2 listView = (r0_2) this.target;
                listView.B = null;
                listView.drawableStateChanged();
                return;
            case 2:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 3:
                K_2 timeoutError = new K_2(4, "Web view timed out.");
                // getAndSet(null) takes the callback and clears it in one atomic step, so the
                // timeout error is delivered at most once, and nothing happens if another path
                // already took it.
                q3.h_2 callback = (q3.h_2) ((q3.i_2) this.target).i.getAndSet(null);
                if (callback != null) {
                    callback.a(timeoutError.a());
                    return;
                }
                return;
            case 4:
                ConsentInfoUpdateHandler compatEvent = (ConsentInfoUpdateHandler) this.target;
                SignatureDatabaseConsent dataBase = compatEvent.database;
                dataBase.getClass();
                Log.d("com.lorbevik.maker.creator.SignatureDataBase.f", "Consent info update success");
                MainActivity activity = compatEvent.activity;
                ConsentFormHandler consentFormHandler = new ConsentFormHandler(dataBase, compatEvent.host, activity);
                // When consent is not required, the flow goes on as if the form had been dismissed
                // with no error; otherwise the form is loaded and shown, and a load failure also
                // ends in onConsentFormDismissed.
                if (UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
                    consentFormHandler.onConsentFormDismissed(null);
                    return;
                }
                UserMessagingPlatform.loadConsentForm(activity, form -> form.show(activity, consentFormHandler), consentFormHandler::onConsentFormDismissed);
                return;
            case 5:
                Context context = (Context) this.target;
                AtomicReference atomicReference = r4.a_2.e;
                try {
                    s4.q_2 receiverHolder = s4.q_2.c(context);
                    // Setting f and calling b() both happen under the holder's monitor, so other
                    // code that synchronizes on the holder sees them together.
                    synchronized (receiverHolder) {
                        receiverHolder.f = true;
                        receiverHolder.b();
                    }
                    return;
                } catch (SecurityException unused) {
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                    return;
                }
            case 6:
                try {
                    ((r4.a_2) this.target).a.b();
                    return;
                } catch (Exception e2) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e2);
                    return;
                }
            case 7:
                ((s4.q_2) this.target).d();
                return;
            case 8:
                ((PDFViewActivity) ((MultiTextWatcher) ((TaskDispatcher) this.target).owner).target).jumping = false;
                return;
            case 9:
                ((x0.c_2) this.target).h0();
                return;
            case 10:
                ViewGroup recyclerView = ((PreferenceFragmentCompat) this.target).getListView();
                // Reports the list view itself as a focusable view that has become available.
                recyclerView.focusableViewAvailable(recyclerView);
                return;
            case 11:
                ((v_2) this.target).m();
                return;
            default:
                ((ScrollHandleView) this.target).setVisibility(4);
                return;
        }
    }
}
