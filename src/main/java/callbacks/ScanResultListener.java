package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Hands a successful task's result to a Kotlin callback (the scan card passes its IntentSender on, kind 11). */
public final class ScanResultListener implements OnSuccessListener {
    public final Object target;
    public final int kind;

    public ScanResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ((Function1) this.target).invoke(result);
    }
}
