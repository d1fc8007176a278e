/*
 * Two-argument callbacks that carry out gallery and layer actions, picked by kind. Kind 0 acts on
 * a file-menu choice in GalleryFragment: delete after confirmation, share, or export through the
 * create-document picker. Kind 1 opens a tapped file in StampViewActivity. Any other kind applies
 * a LayerAction to one stamp layer in StampMakerActivity and redraws the StampView.
 * GalleryFragment gives kinds 0 and 1 to its FileListAdapter, which calls them with a file and an
 * Integer. Every branch returns Unit.
 */
package app.gallery;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import java.io.File;

import stamp.LayerAction;
import stamp.StampItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryActionCallback implements Function2 {
    /**
     * Selects the branch: 0 for menu choices, 1 for taps, anything else for layer actions.
     */
    public final int kind;
    /**
     * GalleryFragment for kinds 0 and 1, StampMakerActivity for every other kind.
     */
    public final Object owner;

    public GalleryActionCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    File file = (File) first;
                    // The second argument is the chosen menu item id; ids that match none of the
                    // three checks below are ignored.
                    int intValue = (Integer) second;
                    Intrinsics.checkNotNullParameter(file, "stamp");
                    GalleryFragment fragment = (GalleryFragment) owner;
                    if (intValue == 2131296570) {
                        Context context = fragment.getContext();
                        // getContext is null once the fragment is detached; in that case the
                        // delete choice does nothing.
                        if (context != null) {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                            builder.setTitle("Confirm Deletion");
                            builder.setMessage("Are you sure you want to delete this file? This action cannot be undone.");
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            // Deletion itself is done by DialogClickAction kind 2 with this file,
                            // while cancel only closes the dialog. The dialog is not cancelable,
                            // so the user must pick a button.
                            builder.setPositiveButton("Delete", new DialogClickAction(fragment, 2, file));
                            builder.setNegativeButton("Cancel", new DialogDismissClick(0));
                            builder.setCancelable(false);
                            builder.show();
                        }
                    } else if (intValue == 2131297147) {
                        // The file is shared through the app's FileProvider authority, with the
                        // chooser title taken from a string resource.
                        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".provider", file);
                        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        fragment.startActivity(Intent.createChooser(intent, fragment.getString(2131952108)));
                    } else {
                        fragment.getClass();
                        if (intValue == 2131297109) {
                            // Asks the system picker to create an openable PNG document,
                            // suggesting the file's own name.
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("image/png");
                            intent.putExtra("android.intent.extra.TITLE", file.getName());
                            // exportFile must be set before launching, because the fragment's
                            // result callback writes whatever exportFile holds when the picked
                            // document comes back.
                            fragment.exportFile = file;
                            fragment.createDocumentLauncher.launch(intent);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    File file = (File) first;
                    ((Integer) second).getClass();
                    Intrinsics.checkNotNullParameter(file, "file");
                    Fragment fragment = (GalleryFragment) owner;
                    Context context = fragment.requireContext();
                    // StampViewActivity receives the file's absolute path under the "stamp" extra.
                    fragment.startActivity(new Intent(context, StampViewActivity.class).putExtra("stamp", file.getAbsolutePath()));
                    return unit;
                }
            default:
                {
                    // The first argument is the layer's index in the StampView's draw list; the
                    // second is the action to apply to it.
                    int intValue = (Integer) first;
                    LayerAction action = (LayerAction) second;
                    int defaultFilterCode = StampMakerActivity.DEFAULT_FILTER_CODE;
                    Intrinsics.checkNotNullParameter(action, "action");
                    StampMakerActivity activity = (StampMakerActivity) owner;
                    StampView stampView = activity.stampView;
                    // stampView is set up elsewhere in the activity; until then every access here
                    // throws the uninitialised-property exception.
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    // An index at or beyond the list size is ignored, so a stale index does
                    // nothing.
                    if (intValue < stampView.getStampsToDraw().size()) {
                        StampView stampView1 = activity.stampView;
                        if (stampView1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        if (stampView1.getStampsToDraw().size() > 0) {
                            StampView stampView2 = activity.stampView;
                            if (stampView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            stampView2.getStampsToDraw().size();
                            StampView stampView3 = activity.stampView;
                            if (stampView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            StampItem item = (StampItem) stampView3.getStampsToDraw().get(intValue);
                            // The action is matched by ordinal. 0 locks the layer; 1 unlocks it
                            // and reselects it if visible; 2 removes it; 3 selects it; 4 shows and
                            // selects it; 5 hides it. Any other ordinal throws
                            // NoWhenBranchMatchedException, and reordering the LayerAction
                            // constants changes which action runs.
                            int ordinal = action.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            if (ordinal != 4) {
                                                if (ordinal != 5) {
                                                    throw new kotlin.NoWhenBranchMatchedException();
                                                }
                                                item.visible = false;
                                            } else {
                                                item.visible = true;
                                                StampView stampView4 = activity.stampView;
                                                if (stampView4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                    throw null;
                                                }
                                                // Selection is set by the item's index found with
                                                // indexOf, which is the first position holding that
                                                // item.
                                                stampView4.setSelectedStampIndex(stampView4.getStampsToDraw().indexOf(item));
                                            }
                                        } else {
                                            StampView stampView4 = activity.stampView;
                                            if (stampView4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                throw null;
                                            }
                                            stampView4.setSelectedStampIndex(stampView4.getStampsToDraw().indexOf(item));
                                        }
                                    } else {
                                        StampView stampView4 = activity.stampView;
                                        if (stampView4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                            throw null;
                                        }
                                        // remove(item) deletes the first entry equal to this item
                                        // from the draw list.
                                        stampView4.getStampsToDraw().remove(item);
                                        stamp.LayerAdapter layersAdapter = activity.layersAdapter;
                                        if (layersAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("layersAdapter");
                                            throw null;
                                        }
                                        // Tells the layer list that the row at intValue is gone,
                                        // so it animates the removal.
                                        layersAdapter.notifyItemRangeRemoved(intValue, 1);
                                        // The rows below are bound again at their new positions.
                                        layersAdapter.notifyItemRangeChanged(intValue, layersAdapter.getItemCount() - intValue);
                                    }
                                } else {
                                    // Unlocking reselects the layer only when it is visible, so a
                                    // hidden layer does not become the active one.
                                    item.locked = false;
                                    if (item.visible) {
                                        StampView stampView4 = activity.stampView;
                                        if (stampView4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                            throw null;
                                        }
                                        stampView4.setSelectedStampIndex(stampView4.getStampsToDraw().indexOf(item));
                                    }
                                }
                            } else {
                                item.locked = true;
                            }
                            View stampView4 = activity.stampView;
                            if (stampView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            // Every action that reaches this point ends with a redraw, so the
                            // lock, visibility, selection or removal shows at once.
                            stampView4.invalidate();
                        }
                    }
                    return unit;
                }
        }
    }
}
