// Stand-in for Google Mobile Ads' MediationInterstitialListener: what a mediation adapter reports its interstitial events to.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
