// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (com.google.ads.mediation): the AdMob mediation adapter.
// Nothing here loads ads; it only names the adapter type its interstitial callback is built with.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
