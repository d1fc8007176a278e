/*
 * Builds a new MessageLayoutConfig on every get() call, picking one of eight fixed layout presets
 * by caseIndex. Each preset reads DisplayMetrics from metricsProvider and caps the dialog size as
 * a fraction of the screen. It then sets image weights, gravity, a window flag value, window width
 * and height, and three Boolean switches. Presets 0 and 1 are identical, as are preset 4 and the
 * default; the others differ in fractions, flag value and window size. The preset is fixed once,
 * through the constructor.
 */
package app.provider;

import android.util.DisplayMetrics;

import d4.LayoutConfigModule;

import n5.MessageLayoutConfig;

import v8.InstanceProvider;

public final class DialogLayoutParamsProvider implements InstanceProvider {
    /**
     * Must be a RequestManagerProvider built with a caseIndex other than 0, because only its
     * default branch returns DisplayMetrics and every branch of get() casts the result to
     * DisplayMetrics; a case-0 provider would make that cast throw ClassCastException.
     */
    public final RequestManagerProvider metricsProvider;
    /**
     * Values 0 to 6 have their own branch in get(); any other value, negative ones included, takes
     * the default branch.
     */
    public final int caseIndex;
    public final LayoutConfigModule module;

    /**
     * Only stores the collaborators; nothing is read or computed until get() is called.
     */
    public DialogLayoutParamsProvider(LayoutConfigModule module, RequestManagerProvider metricsProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    /**
     * Returns a new config on each call, so callers never share one instance, and sizes follow the
     * DisplayMetrics read at call time rather than at construction.
     */
    @Override
    public final Object get() {
        MessageLayoutConfig config;
        int i = caseIndex;
        switch (i) {
            case 0:
                DisplayMetrics displayMetrics = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig = new MessageLayoutConfig();
                messageLayoutConfig.maxImageHeightWeight = 0.3f;
                messageLayoutConfig.maxImageWidthWeight = 0.3f;
                // The int cast truncates toward zero: on a 1080 by 2400 display this preset caps
                // the dialog at 1200 high and 972 wide, and a height of 2401 gives (int) 1200.5f =
                // 1200.
                messageLayoutConfig.maxDialogHeightPx = (int) (displayMetrics.heightPixels * 0.5f);
                messageLayoutConfig.maxDialogWidthPx = (int) (displayMetrics.widthPixels * 0.9f);
                messageLayoutConfig.gravity = 48;
                messageLayoutConfig.windowFlag = 65824;
                messageLayoutConfig.windowWidth = -1;
                messageLayoutConfig.windowHeight = -2;
                // Cases 0 and 1 are the only presets that set background, animation and
                // auto-dismiss to TRUE, and the only ones with gravity 48 and 0.3 image weights;
                // every later preset uses FALSE and gravity 17.
                Boolean bool = Boolean.TRUE;
                messageLayoutConfig.backgroundEnabled = bool;
                messageLayoutConfig.animate = bool;
                messageLayoutConfig.autoDismiss = bool;
                config = messageLayoutConfig;
                break;
            // Builds exactly the same values as case 0.
            case 1:
                DisplayMetrics displayMetrics2 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig2 = new MessageLayoutConfig();
                messageLayoutConfig2.maxImageHeightWeight = 0.3f;
                messageLayoutConfig2.maxImageWidthWeight = 0.3f;
                messageLayoutConfig2.maxDialogHeightPx = (int) (displayMetrics2.heightPixels * 0.5f);
                messageLayoutConfig2.maxDialogWidthPx = (int) (displayMetrics2.widthPixels * 0.9f);
                messageLayoutConfig2.gravity = 48;
                messageLayoutConfig2.windowFlag = 65824;
                messageLayoutConfig2.windowWidth = -1;
                messageLayoutConfig2.windowHeight = -2;
                Boolean bool2 = Boolean.TRUE;
                messageLayoutConfig2.backgroundEnabled = bool2;
                messageLayoutConfig2.animate = bool2;
                messageLayoutConfig2.autoDismiss = bool2;
                config = messageLayoutConfig2;
                break;
            case 2:
                DisplayMetrics displayMetrics3 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig3 = new MessageLayoutConfig();
                // The height factor is the double 0.8d, so the product is computed in double
                // before the cast (2400 pixels give 1920); the width cap is the full screen width,
                // unscaled.
                messageLayoutConfig3.maxDialogHeightPx = (int) (displayMetrics3.heightPixels * 0.8d);
                messageLayoutConfig3.maxDialogWidthPx = displayMetrics3.widthPixels;
                messageLayoutConfig3.maxImageHeightWeight = 1.0f;
                messageLayoutConfig3.maxImageWidthWeight = 0.5f;
                messageLayoutConfig3.gravity = 17;
                messageLayoutConfig3.windowFlag = 327970;
                messageLayoutConfig3.windowWidth = -2;
                messageLayoutConfig3.windowHeight = -2;
                Boolean bool3 = Boolean.FALSE;
                messageLayoutConfig3.backgroundEnabled = bool3;
                messageLayoutConfig3.animate = bool3;
                messageLayoutConfig3.autoDismiss = bool3;
                config = messageLayoutConfig3;
                break;
            // Same height cap, gravity, flag value and window size as case 2, but the width is
            // capped at 0.7 of the screen (756 of 1080 pixels) and the image weights become 0.6
            // for height and 1.0 for width.
            case 3:
                DisplayMetrics displayMetrics4 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig4 = new MessageLayoutConfig();
                messageLayoutConfig4.maxDialogHeightPx = (int) (displayMetrics4.heightPixels * 0.8d);
                messageLayoutConfig4.maxDialogWidthPx = (int) (displayMetrics4.widthPixels * 0.7f);
                messageLayoutConfig4.maxImageHeightWeight = 0.6f;
                messageLayoutConfig4.maxImageWidthWeight = 1.0f;
                messageLayoutConfig4.gravity = 17;
                messageLayoutConfig4.windowFlag = 327970;
                messageLayoutConfig4.windowWidth = -2;
                messageLayoutConfig4.windowHeight = -2;
                Boolean bool4 = Boolean.FALSE;
                messageLayoutConfig4.backgroundEnabled = bool4;
                messageLayoutConfig4.animate = bool4;
                messageLayoutConfig4.autoDismiss = bool4;
                config = messageLayoutConfig4;
                break;
            // Caps both height and width at 0.9 of the screen (2160 by 972 on a 1080 by 2400
            // display) with 0.8 image weights and a flag value different from cases 2 and 3; the
            // default branch builds the same values.
            case 4:
                DisplayMetrics displayMetrics5 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig5 = new MessageLayoutConfig();
                messageLayoutConfig5.maxDialogHeightPx = (int) (displayMetrics5.heightPixels * 0.9f);
                messageLayoutConfig5.maxDialogWidthPx = (int) (displayMetrics5.widthPixels * 0.9f);
                messageLayoutConfig5.maxImageWidthWeight = 0.8f;
                messageLayoutConfig5.maxImageHeightWeight = 0.8f;
                messageLayoutConfig5.gravity = 17;
                messageLayoutConfig5.windowFlag = 327938;
                messageLayoutConfig5.windowWidth = -2;
                messageLayoutConfig5.windowHeight = -2;
                Boolean bool5 = Boolean.FALSE;
                messageLayoutConfig5.backgroundEnabled = bool5;
                messageLayoutConfig5.animate = bool5;
                messageLayoutConfig5.autoDismiss = bool5;
                config = messageLayoutConfig5;
                break;
            // Same size caps and image height weight as case 2, but image width weight 0.4, the
            // flag value of case 4, and -1 for both window width and height instead of -2.
            case 5:
                DisplayMetrics displayMetrics6 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig6 = new MessageLayoutConfig();
                messageLayoutConfig6.maxDialogHeightPx = (int) (displayMetrics6.heightPixels * 0.8d);
                messageLayoutConfig6.maxDialogWidthPx = displayMetrics6.widthPixels;
                messageLayoutConfig6.maxImageHeightWeight = 1.0f;
                messageLayoutConfig6.maxImageWidthWeight = 0.4f;
                messageLayoutConfig6.gravity = 17;
                messageLayoutConfig6.windowFlag = 327938;
                messageLayoutConfig6.windowWidth = -1;
                messageLayoutConfig6.windowHeight = -1;
                Boolean bool6 = Boolean.FALSE;
                messageLayoutConfig6.backgroundEnabled = bool6;
                messageLayoutConfig6.animate = bool6;
                messageLayoutConfig6.autoDismiss = bool6;
                config = messageLayoutConfig6;
                break;
            // Same caps and image height weight as case 3, with image width weight 0.9, the flag
            // value of case 4, window width -1 and window height -2.
            case 6:
                DisplayMetrics displayMetrics7 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig7 = new MessageLayoutConfig();
                messageLayoutConfig7.maxDialogHeightPx = (int) (displayMetrics7.heightPixels * 0.8d);
                messageLayoutConfig7.maxDialogWidthPx = (int) (displayMetrics7.widthPixels * 0.7f);
                messageLayoutConfig7.maxImageHeightWeight = 0.6f;
                messageLayoutConfig7.maxImageWidthWeight = 0.9f;
                messageLayoutConfig7.gravity = 17;
                messageLayoutConfig7.windowFlag = 327938;
                messageLayoutConfig7.windowWidth = -1;
                messageLayoutConfig7.windowHeight = -2;
                Boolean bool7 = Boolean.FALSE;
                messageLayoutConfig7.backgroundEnabled = bool7;
                messageLayoutConfig7.animate = bool7;
                messageLayoutConfig7.autoDismiss = bool7;
                config = messageLayoutConfig7;
                break;
            // Taken for every caseIndex outside 0 to 6; identical to case 4.
            default:
                DisplayMetrics displayMetrics8 = (DisplayMetrics) metricsProvider.get();
                MessageLayoutConfig messageLayoutConfig8 = new MessageLayoutConfig();
                messageLayoutConfig8.maxDialogHeightPx = (int) (displayMetrics8.heightPixels * 0.9f);
                messageLayoutConfig8.maxDialogWidthPx = (int) (displayMetrics8.widthPixels * 0.9f);
                messageLayoutConfig8.maxImageWidthWeight = 0.8f;
                messageLayoutConfig8.maxImageHeightWeight = 0.8f;
                messageLayoutConfig8.gravity = 17;
                messageLayoutConfig8.windowFlag = 327938;
                messageLayoutConfig8.windowWidth = -2;
                messageLayoutConfig8.windowHeight = -2;
                Boolean bool8 = Boolean.FALSE;
                messageLayoutConfig8.backgroundEnabled = bool8;
                messageLayoutConfig8.animate = bool8;
                messageLayoutConfig8.autoDismiss = bool8;
                config = messageLayoutConfig8;
                break;
        }
        return config;
    }
}
