package app.listeners;

import com.lorbevik.maker.creator.StampViewActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier for StampViewActivity values, where kind 0 returns the default factory, kind 1 the
 * view-model store, and anything else the default creation extras.
 */
public final class StampViewSupplier extends Lambda implements Function0 {
    public final int kind;
    public final StampViewActivity activity;

    public StampViewSupplier(StampViewActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
