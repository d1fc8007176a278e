package app.gallery;

import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

/**
 * Zero-argument function that returns activity.j() for kind 0, s() for kind 1, and q() for every
 * other kind.
 */
public final class StampsActivityValueFunction extends I8.j_2 implements H8.a_2 {
    public final int kind;
    public final StampsActivity activity;

    public StampsActivityValueFunction(StampsActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return activity.j();
            case 1:
                return activity.s();
            default:
                return activity.q();
        }
    }
}
