// Stand-in for the Apero ads SDK's NativeBannerMedium (com.ads.control, not on Maven Central): a native banner view.
// It loads no ad: a load hides the banner and reports the failure to the app's callback, on the main thread as the SDK does.
package com.ads.control.ads.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;

public class NativeBannerMedium extends FrameLayout {
    private AdCallback callback;

    public NativeBannerMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTAG() {
        return "NativeBannerMedium";
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setNativeAdListener(AdCallback callback) {
        this.callback = callback;
    }

    public void loadAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = new LoadAdError(3, "No ad to show.");
            Log.d(getTAG(), "onAdFailedToLoad: NativeBannerMedium, Error: " + error.getMessage());
            setVisibility(View.GONE);
            if (callback != null) {
                callback.onAdFailedToLoad(error);
            }
        });
    }
}
