// Stand-in for the ads SDK's switch that skips the next app-open ad after the user leaves for a system picker: no app-open ad shows over the stamp editor here, so there is nothing to skip.
package app.util;

public final class AdsController {
    public static void onAction() {
    }
}
