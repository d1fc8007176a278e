// Stand-in for the holder of the ad step run before saving (billing.PurchaseManager; the ad SDK is not served).
package core;

import billing.PurchaseManager;

public final class AppProvider {
    public static PurchaseManager purchaseManager = new PurchaseManager();
}
