// Stand-in for Google Mobile Ads' NativeAd (play-services-ads, not served): a loaded native ad. No ad loads here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
