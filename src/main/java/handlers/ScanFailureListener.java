package handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed task (the scan card: the scanner could not be started, kind 16). */
public final class ScanFailureListener implements OnFailureListener {
    public final int kind;

    public ScanFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("ScanFailureListener", "Document scanner failed to start", e);
    }
}
