/*
 * Reacts to the language screen's native banner load: a loaded banner and a failed load both
 * enable the activity's done control and hide the given progress bar, so Done becomes usable
 * whether or not a banner arrives.
 */
package support;

import android.view.View;
import android.widget.ProgressBar;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorbevik.maker.creator.Language.LanguagesActivity;

/** The language screen's native banner callback: once the banner has had its chance, Done can be used. */
public final class AdLoadListener extends AdCallback {
    public final LanguagesActivity activity;
    public final ProgressBar progressBar;

    public AdLoadListener(LanguagesActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
        activity.done.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A load error takes the same path as success, so a failed banner never leaves Done disabled
     * or the spinner showing.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.done.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }
}
