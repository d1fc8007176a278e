// Stands for the FragmentManager-internal runnable that PredictiveBackHandler kind 3 queues after
// a cancelled predictive back (see o0/N_2.java); the app never builds a kind 3 handler.
package app.actions;

import o0.N_2;

public class CenterLockReset implements Runnable {
    public final N_2 fragmentManager;
    public final int kind;

    public CenterLockReset(N_2 fragmentManager, int kind) {
        this.fragmentManager = fragmentManager;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
