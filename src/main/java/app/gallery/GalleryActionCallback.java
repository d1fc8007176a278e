package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import java.io.File;

import stamp.LayerAction;
import stamp.StampItem;

/**
 * Two-argument callback whose behaviour depends on kind. Kind 0 handles a menu choice for a
 * gallery file and kind 1 opens a gallery file. Any other kind applies a layer action in
 * StampMakerActivity. owner must be a GalleryFragment for kinds 0 and 1 and a StampMakerActivity
 * otherwise, or the cast throws ClassCastException.
 */
public final class GalleryActionCallback implements H8.p_2 {
    public final int kind;
    public final Object owner;

    public GalleryActionCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g(Object first, Object second) {
        w8.l_2 unit = w8.l_2.a;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // first is the chosen file and second the id of the chosen menu item.
                    File file = (File) first;
                    int intValue = (Integer) second;
                    I8.i_2.e(file, "stamp");
                    GalleryFragment fragment = (GalleryFragment) owner;
                    // The file is not deleted here; only the dialog's Delete action acts on it,
                    // and Cancel leaves it alone.
                    if (intValue == 2131296570) {
                        // Without a context no dialog is shown, so the choice is silently dropped.
                        Context context = fragment.f();
                        if (context != null) {
                            B7.a_2 builder = new B7.a_2(context);
                            j.d_2 params = (j.d_2) builder.r;
                            params.e = "Confirm Deletion";
                            params.g = "Are you sure you want to delete this file? This action cannot be undone.";
                            params.c = android.R.drawable.ic_dialog_alert;
                            builder.w("Delete", new DialogClickAction(fragment, 2, file));
                            builder.t("Cancel", new DialogDismissClick(0));
                            params.n = false;
                            builder.x();
                        }
                    } else if (intValue == 2131297147) {
                        // The authority is the package name plus ".provider". It must match the
                        // app's declared FileProvider, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.d(fragment.O(), fragment.O().getPackageName() + ".provider", file);
                        I8.i_2.d(uri, "getUriForFile(...)");
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        fragment.W(Intent.createChooser(intent, fragment.k(2131952108)));
                    } else {
                        fragment.getClass();
                        // Opens a save-as picker with the file name as the suggested title. The
                        // type is always "image/png", whatever the file holds.
                        if (intValue == 2131297109) {
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("image/png");
                            intent.putExtra("android.intent.extra.TITLE", file.getName());
                            fragment.createDocumentLauncher.a(intent);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    File file = (File) first;
                    ((Integer) second).getClass();
                    I8.i_2.e(file, "file");
                    o0.x_2 fragment = (GalleryFragment) owner;
                    Context context = fragment.O();
                    // The absolute path is passed under the "stamp" extra, so StampViewActivity
                    // must read that same key.
                    fragment.W(new Intent(context, StampViewActivity.class).putExtra("stamp", file.getAbsolutePath()));
                    return unit;
                }
            default:
                {
                    // first is the layer index and second the action to apply to that layer.
                    int intValue = (Integer) first;
                    LayerAction action = (LayerAction) second;
                    int defaultFilterCode = StampMakerActivity.DEFAULT_FILTER_CODE;
                    I8.i_2.e(action, "action");
                    StampMakerActivity activity = (StampMakerActivity) owner;
                    StampView stampView = activity.stampView;
                    // Every read of stampView ends in an exception if it is still null, rather
                    // than skipping the action.
                    if (stampView == null) {
                        I8.i_2.h("stampView");
                        throw null;
                    }
                    // An index at or beyond the list size is ignored, so a stale index does
                    // nothing. Negative indexes are not filtered and would make get throw.
                    if (intValue < stampView.getStampsToDraw().size()) {
                        StampView stampView1 = activity.stampView;
                        if (stampView1 == null) {
                            I8.i_2.h("stampView");
                            throw null;
                        }
                        if (stampView1.getStampsToDraw().size() > 0) {
                            StampView stampView2 = activity.stampView;
                            if (stampView2 == null) {
                                I8.i_2.h("stampView");
                                throw null;
                            }
                            stampView2.getStampsToDraw().size();
                            StampView stampView3 = activity.stampView;
                            if (stampView3 == null) {
                                I8.i_2.h("stampView");
                                throw null;
                            }
                            StampItem item = (StampItem) stampView3.getStampsToDraw().get(intValue);
                            // Dispatch is by ordinal, so reordering LayerAction changes behaviour.
                            // 0 locks, 1 unlocks and reselects if visible, 2 removes, 3 selects, 4
                            // shows and selects, and 5 hides. Any other ordinal throws.
                            int ordinal = action.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            if (ordinal != 4) {
                                                if (ordinal != 5) {
                                                    throw new J4.l_2(19);
                                                }
                                                item.visible = false;
                                            } else {
                                                item.visible = true;
                                                StampView stampView4 = activity.stampView;
                                                if (stampView4 == null) {
                                                    I8.i_2.h("stampView");
                                                    throw null;
                                                }
                                                // indexOf returns the first equal element, so with
                                                // duplicate items it may select an earlier copy than
                                                // intValue.
                                                stampView4.setSelectedStampIndex(stampView4.getStampsToDraw().indexOf(item));
                                            }
                                        } else {
                                            StampView stampView4 = activity.stampView;
                                            if (stampView4 == null) {
                                                I8.i_2.h("stampView");
                                                throw null;
                                            }
                                            stampView4.setSelectedStampIndex(stampView4.getStampsToDraw().indexOf(item));
                                        }
                                    } else {
                                        StampView stampView4 = activity.stampView;
                                        if (stampView4 == null) {
                                            I8.i_2.h("stampView");
                                            throw null;
                                        }
                                        // The item is removed from the drawn list first.
                                        // layersAdapter is then given the same index with a count
                                        // of 1.
                                        stampView4.getStampsToDraw().remove(item);
                                        G0.J_2 layersAdapter = activity.layersAdapter;
                                        if (layersAdapter == null) {
                                            I8.i_2.h("layersAdapter");
                                            throw null;
                                        }
                                        layersAdapter.q.e(intValue, 1);
                                    }
                                } else {
                                    item.locked = false;
                                    if (item.visible) {
                                        StampView stampView4 = activity.stampView;
                                        if (stampView4 == null) {
                                            I8.i_2.h("stampView");
                                            throw null;
                                        }
                                        stampView4.setSelectedStampIndex(stampView4.getStampsToDraw().indexOf(item));
                                    }
                                }
                            } else {
                                item.locked = true;
                            }
                            // Every handled action ends with a redraw, so a lock, visibility,
                            // selection or removal shows at once.
                            View stampView4 = activity.stampView;
                            if (stampView4 == null) {
                                I8.i_2.h("stampView");
                                throw null;
                            }
                            stampView4.invalidate();
                        }
                    }
                    return unit;
                }
        }
    }
}
