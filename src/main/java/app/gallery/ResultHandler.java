/*
 * Single function object used as a callback or observer by several screens. The constructor stores
 * a target and a mode, and invoke casts both the target and the incoming value according to the
 * mode. Modes 0 to 2 push a new file list into a FileListAdapter and swap between the list and an
 * empty placeholder. Modes 3, 4 and 8 copy a stamp or typeface value into a view. Mode 5 builds a
 * derived LiveData whose mapper is another ResultHandler in mode 6, and the default mode launches
 * an IntentSender request. Every mode returns Unit except 5 and 6, which return the mapped
 * LiveData and a Boolean.
 */
package app.gallery;

import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.Language.LanguagesActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument.StamponDocumentActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

import binding.GalleryBinding;
import stamp.StampText;
import app.fonts.FontViewModel;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import app.stamp.editor.TextInputFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Single-argument callback shared by several screens; the mode picks the action.
public final class ResultHandler implements Function1 {

    /**
     * A screen, view, view model or launcher, depending on mode; in mode 6 it is the Boolean
     * captured by mode 5.
     */
    public final Object target;
    public final int mode;

    public ResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        // Mode 6 returns this value as its false result.
        boolean fallback = false;
        switch (mode) {
            case 0: {
                StampFolderFragment fragment = (StampFolderFragment) this.target;
                List list = (List) input;
                // The size decides visibility: with 3 files the list shows and the empty view
                // hides, and with 0 files the reverse happens.
                if (list.size() > 0) {
                    FileListAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }

                    // The new list replaces the adapter's data wholesale. notifyDataSetChanged
                    // then rebinds every row, because no per-item differences are computed.
                    adapter.files = list;
                    adapter.notifyDataSetChanged();
                    View notFound = fragment.emptyView;
                    if (notFound != null) {
                        notFound.setVisibility(8);
                        fragment.requireRecyclerView().setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                } else {
                    fragment.requireRecyclerView().setVisibility(8);
                    View notFound = fragment.emptyView;
                    if (notFound != null) {
                        notFound.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                GalleryFragment fragment = (GalleryFragment) this.target;
                List list = (List) input;
                // The list is checked for null first. After that, mode 1 does the same list or
                // empty-layout swap as mode 0, but through the fragment's view binding.
                Intrinsics.checkNotNull(list);
                if (!list.isEmpty()) {
                    FileListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.files = list;
                        adapter.notifyDataSetChanged();
                        GalleryBinding binding = fragment.binding;
                        if (binding != null) {
                            ((LinearLayout) binding.emptyLayout).setVisibility(8);
                            // The binding is read again before each view access, and each read is
                            // checked. A missing binding throws Kotlin's uninitialized-property
                            // exception.
                            GalleryBinding currentBinding = fragment.binding;
                            if (currentBinding != null) {
                                ((RecyclerView) currentBinding.recyclerView).setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    GalleryBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((RecyclerView) binding.recyclerView).setVisibility(8);
                    GalleryBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        ((LinearLayout) currentBinding.emptyLayout).setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                int flag = StampsActivity.ZERO_VALUE;
                StampsActivity activity = (StampsActivity) this.target;
                List list = (List) input;
                // Same swap as mode 0, but for StampsActivity, which holds the adapter and both
                // views as its own fields.
                if (list.size() > 0) {
                    FileListAdapter adapter = activity.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }

                    adapter.files = list;
                    adapter.notifyDataSetChanged();
                    View notFound = activity.notfound;
                    if (notFound != null) {
                        notFound.setVisibility(8);
                        View recyclerView = activity.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("notfound");
                        throw null;
                    }
                } else {
                    View recyclerView = activity.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(8);
                        View notFound = activity.notfound;
                        if (notFound != null) {
                            notFound.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("notfound");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                StampText stampText = (StampText) input;
                // A null StampText is ignored, so the slider keeps its previous value.
                if (stampText != null) {
                    float strokeWidth = stampText.strokeWidth;
                    ((Slider) this.target).setValue(strokeWidth);
                }

                return Unit.INSTANCE;
            }
            case 4: {
                StampText stampText = (StampText) input;
                if (stampText != null) {
                    // If the text field is null, the update is skipped without an error.
                    TextView textInput = ((TextInputFragment) this.target).textInput;
                    if (textInput != null) {
                        textInput.setText(stampText.text);
                    }
                }

                return Unit.INSTANCE;
            }
            case 5: {
                // Maps the loading flag into a derived LiveData.
                Boolean loading = (Boolean) input;
                // The view model's loading LiveData becomes the source of the mapping. Each new
                // value from it is compared with the flag received here.
                androidx.lifecycle.MutableLiveData source = ((FontViewModel) this.target).loading;
                // The mapper's target is the Boolean received by this call, so every later mapped
                // value is computed against this fixed flag.
                ResultHandler mapper = new ResultHandler(loading, 6);
                Intrinsics.checkNotNullParameter(source, "<this>");
                // Transformations.map returns a new LiveData that reapplies the mapper whenever
                // the source changes while the result is observed.
                return androidx.lifecycle.Transformations.map(source, mapper);
            }
            case 6: {
                // Returns false only when the new value is false and the captured flag is true.
                // Input false with target true gives false, input true gives true, and input false
                // with target false gives true. A null input fails on unboxing.
                return !(Boolean) input && (Boolean) this.target ? fallback : true;
            }
            case 7: {
                LanguagesActivity activity = (LanguagesActivity) this.target;
                int position = (Integer) input;
                // Only the position is stored; nothing else is refreshed here.
                activity.selectedLanguagePos = position;
                return Unit.INSTANCE;
            }
            case 8: {
                Typeface typeface = (Typeface) input;
                TextView signatureView = ((SignatureMakerActivity) this.target).signatureTextView;
                if (signatureView != null) {
                    signatureView.setTypeface(typeface);
                    return Unit.INSTANCE;
                }

                Intrinsics.throwUninitializedPropertyAccessException("sugnatureTextView");
                throw null;
            }
            default: {
                // Every mode from 9 upward lands here. The sender must be non-null, or
                // checkNotNull throws before anything is launched.
                IntentSender sender = (IntentSender) input;
                Intrinsics.checkNotNull(sender);
                // The sender is wrapped with no fill-in intent or flags and launched through the
                // stored launcher, which delivers the outcome to its registered callback.
                IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                ((ActivityResultLauncher) this.target).launch(request);
                return Unit.INSTANCE;
            }
        }
    }
}
