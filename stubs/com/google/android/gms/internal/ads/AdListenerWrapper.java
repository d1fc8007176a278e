// Stand-in for Google Mobile Ads' internal MediationInterstitialListener implementation, which holds the
// remote adapter listener (Ka) that the adapter's events go to.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class AdListenerWrapper implements MediationInterstitialListener {
    public Ka adListener;
}
