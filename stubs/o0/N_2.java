// Stands for androidx.fragment's FragmentManager internals that its own predictive-back callback
// (app.watermark.PredictiveBackHandler kind 3) touches: the transitioning back-stack record (h),
// execPendingActions (z), updateOnBackPressedCallbackEnabled (F) and handleOnBackPressed. They
// are package-private in the served fragment library, so no public call reaches them; the app
// never builds a kind 3 handler (the real FragmentManager registers its own), so these only let
// those blocks compile.
package o0;

public class N_2 {
    public a_2 h;

    public void z(boolean allowStateLoss) {
    }

    public void F() {
    }

    public void handleOnBackPressed() {
    }
}
