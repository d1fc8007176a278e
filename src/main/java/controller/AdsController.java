package controller;

/** Starts the app's ads once consent has been gathered. */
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
