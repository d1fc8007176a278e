package app.stamp.editor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * The view-model lookup calls these. Kind 0 returns the activity's view-model store, kind 1 its
 * default creation extras, any other its default factory, read only when invoked.
 */
public final class StickerParamsSupplier extends Lambda implements Function0 {
    public final int kind;
    public final StickerStyleFragment owner;

    public StickerParamsSupplier(StickerStyleFragment stickerStyleFragment, int i2) {
        super(0);
        this.kind = i2;
        this.owner = stickerStyleFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
