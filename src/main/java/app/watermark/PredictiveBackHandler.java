package app.watermark;

import android.util.Log;

import app.actions.CenterLockReset;
import app.listeners.ToolPanelSync;

import I8.h_2;
import j.i_2;
import o0.N_2;
import o0.a_2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PredictiveBackHandler {
    public boolean enabled;
    public final CopyOnWriteArrayList callbacks;
    public h_2 callback;
    public Object owner;
    public int kind;

    /**
     * Passing an i_2 selects this constructor by static type, and it starts enabled. The Object
     * overload starts disabled.
     */
    public PredictiveBackHandler(i_2 activityHolder, int kind) {
        this(true);
        this.kind = kind;
        this.owner = activityHolder;
    }

    public void handleBackCancelled() {
        switch (this.kind) {
            case 3: {
                // Log level 3 is Log.DEBUG, so the message is built only when debug logging is on
                // for that tag.
                if (Log.isLoggable("FragmentManager", 3)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + ((N_2) this.owner));
                }
                // The owner's h is read once here and set to null at the end of this case, even
                // when it was already null.
                a_2 record = ((N_2) this.owner).h;
                if (record != null) {
                    record.s = false;
                    CenterLockReset commitAction = new CenterLockReset((N_2) this.owner, 23);
                    // The action list is created on first use.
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
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public PredictiveBackHandler(boolean enabled, ToolPanelSync toolPanelSync) {
        this(enabled);
        this.kind = 1;
        this.owner = toolPanelSync;
    }
}
