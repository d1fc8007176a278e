/*
 * Supplies one of the activity's view-model sources on demand, so that a lazily created view model
 * can be scoped to StampsActivity.
 */
package app.gallery;

import kotlin.jvm.functions.Function0;

import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

/**
 * Zero-argument function that returns activity.getDefaultViewModelProviderFactory() for kind 0, getViewModelStore() for kind 1, and getDefaultViewModelCreationExtras() for every
 * other kind.
 */
public final class StampsActivityValueFunction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int kind;
    public final StampsActivity activity;

    public StampsActivityValueFunction(StampsActivity activity, int kind) {
        // super(0) declares zero parameters to the Lambda base class, matching Function0.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
