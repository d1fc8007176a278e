// Stand-in for the ads SDK's controller that the consent handlers start once consent is gathered: there is no ad service here, so start() only records that it ran.
package controller;

public final class AdsController {
    private static AdsController instance;
    public boolean started;

    public static synchronized AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
