package app.util;

/**
 * Stand-in for the ads SDK's switch that skips the next app-open ad after the user leaves for a
 * system picker. The app-open ad here is never shown over the stamp editor, so there is nothing to skip.
 */
public final class AdsController {
    public static void onAction() {
    }
}
