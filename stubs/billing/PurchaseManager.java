// Stand-in for the interstitial-ad step the watermark screen runs before saving (an ad SDK whose classes are
// not in the sources and which is not served): it shows no ad and runs the next step at once.
package billing;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class PurchaseManager {
    /** The ad step for this activity. */
    public PurchaseManager forActivity(Activity activity) {
        return this;
    }

    /** Would show an ad first; with no ad, goes straight on with next. */
    public void launch(Function0<?> next) {
        next.invoke();
    }
}
