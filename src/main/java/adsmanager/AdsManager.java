package adsmanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The shared interstitial holder of the stamp editor: the loaded ad (if any) and its unit id. */
public final class AdsManager {
    public static AdsManager instance;
    public InterstitialAd interstitialAd;
    public String adUnitId;
}
