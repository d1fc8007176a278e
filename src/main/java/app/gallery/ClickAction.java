/*
 * Handles view clicks for many screens with one listener type. The constructor stores a target
 * object and an integer mode. onClick switches on the mode, casts the target to the type that mode
 * expects and runs one action. Most modes open another activity from a fragment or activity,
 * dismiss a sheet or invoke a stored callback. Others clear or toggle an input field, advance an
 * intro pager or queue a camera page task. Target and mode must match: a mismatched pair fails
 * with a ClassCastException when clicked, not when the listener is built.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.SettingActivity;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.Slider.SlideMainActivity;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument.StamponDocumentActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import kotlinx.coroutines.BuildersKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import stamp.StampPickerAdapter;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import scanner.CameraPageTask;
import scanner.PageListener;
import app.image.PdfPreviewDialog;
import app.stamp.editor.StampAdjustFragment;
import app.stamp.editor.StickerStyleFragment;
import textfield.ClearTextIconDelegate;
import textfield.DropdownIconDelegate;
import textfield.PasswordIconDelegate;

import kotlin.jvm.internal.Intrinsics;

// Click listener shared by several screens; the mode picks the action.
public final class ClickAction implements View.OnClickListener {

    /**
     * Object whose type is fixed by mode. It is cast only inside onClick, so nothing checks it
     * when the listener is constructed.
     */
    public final Object target;
    /**
     * Selects the switch branch. Any value not matched by cases 0 to 16 falls to the default
     * branch, which expects a StamponDocumentActivity.
     */
    public final int mode;

    public ClickAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The target is cast to StampFolderFragment but used only as a plain Fragment, for
                // its context and startActivity.
                Fragment fragment = (StampFolderFragment) this.target;
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, PDFViewActivity.class));
                return;
            }
            case 1: {
                StampGridFragment fragment = (StampGridFragment) this.target;
                // logoMode picks the destination: true opens the stamp maker and false opens the
                // watermark screen.
                if (fragment.logoMode) {
                    Context context = fragment.requireContext();
                    fragment.startActivity(new Intent(context, StampMakerActivity.class));
                    return;
                }
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, WatermarkActivity.class));
                return;
            }
            case 2: {
                GalleryFragment fragment = (GalleryFragment) this.target;
                // Same split as mode 1, except that the true branch opens the signature maker.
                if (fragment.logoMode) {
                    Context context = fragment.requireContext();
                    fragment.startActivity(new Intent(context, SignatureMakerActivity.class));
                    return;
                }
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, WatermarkActivity.class));
                return;
            }
            case 3: {
                int flag = StampsActivity.ZERO_VALUE;
                StampsActivity activity = (StampsActivity) this.target;
                activity.startActivity(new Intent((Context) activity, StampMakerActivity.class));
                return;
            }
            case 4: {
                MixedFileAdapter adapter = (MixedFileAdapter) this.target;
                // The adapter owns the action; this listener only forwards the click to its
                // pdfCallbacks function.
                adapter.pdfCallbacks.invoke();
                return;
            }
            case 5: {
                FrameLayout layout = (FrameLayout) this.target;
                // Child views are removed before hiding, so the container is both empty and GONE
                // (8 is View.GONE) until something refills it.
                layout.removeAllViews();
                layout.setVisibility(8);
                return;
            }
            case 6:
                ((StampAdjustFragment) this.target).dismiss();
                return;
            case 7:
                ((StickerStyleFragment) this.target).dismiss();
                return;
            case 8:
                ((StampPickerAdapter) this.target).onAddClick.invoke();
                return;
            case 9:
                ((com.google.android.material.datepicker.k) this.target).d0();
                throw null;
            case 10: {
                int flag = SettingActivity.CLASS_FLAG;
                ((SettingActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 11: {
                ((StampViewActivity) this.target).finish();
                return;
            }
            case 12: {
                ClearTextIconDelegate delegate = (ClearTextIconDelegate) this.target;
                EditText editText = delegate.editText;
                // A delegate with no attached EditText ignores the click entirely, including the
                // icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // A null Editable is skipped, but refreshIconState still runs so the icon
                        // follows the field's current text.
                        text.clear();
                    }

                    delegate.refreshIconState();
                }

                return;
            }
            case 13:
                ((DropdownIconDelegate) this.target).handleIconClick();
                return;
            case 14: {
                PasswordIconDelegate delegate = (PasswordIconDelegate) this.target;
                TextView textView = delegate.textView;
                if (textView != null) {
                    // The caret position is saved before the transformation method is swapped and
                    // restored afterwards, so toggling does not move it. A result of -1 means
                    // there is no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = delegate.textView;
                    // A PasswordTransformationMethod means the text is currently hidden, so the
                    // click reveals it. Any other method, including none, switches the field to
                    // hidden.
                    if (currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.textView.setTransformationMethod(null);
                    } else {
                        delegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        delegate.textView.setSelection(selectionEnd);
                    }

                    delegate.refreshIconState();
                }

                return;
            }
            case 15: {
                PdfPreviewDialog dialog = (PdfPreviewDialog) this.target;
                PageListener listener = dialog.listener;
                // The page handed on is currentPage plus one; with currentPage 0 the task receives
                // 1.
                int page = dialog.pdfView.currentPage + 1;
                // The listener is cast to CameraActivity, so this mode only works when the
                // dialog's listener is that activity.
                CameraActivity activity = (CameraActivity) listener;
                activity.getClass();
                try {
                    // The task runs in the activity's lifecycle scope, so it is cancelled with the
                    // activity. Only an exception thrown while launching is caught here; it is
                    // reported to Crashlytics instead of crashing the click.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CameraPageTask(activity, page, null));
                } catch (Exception e) {
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    reporter.recordException(e);
                }

                // The dialog is dismissed whether or not the launch succeeded.
                dialog.dismiss();
                return;
            }
            case 16: {
                SlideMainActivity activity = (SlideMainActivity) this.target;
                ViewPager2 pager = activity.viewPager;
                int next;
                if (pager != null) {
                    // With 3 layouts and the pager on item 1, next is 2 and the pager moves. On
                    // item 2, next is 3, which is not below the length, so the intro ends.
                    next = pager.getCurrentItem() + 1;
                    int[] layouts = activity.layouts;
                    if (layouts != null) {
                        if (next < layouts.length) {
                            ViewPager2 currentPager = activity.viewPager;
                            if (currentPager != null) {
                                currentPager.setCurrentItem(next);
                                return;
                            }

                            // Reached only if viewPager became null between the two reads;
                            // Kotlin's uninitialized-property exception is thrown.
                            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                            throw null;
                        }

                        // Past the last layout, is_first_time is stored as true in default
                        // preferences, MainActivity is started and this activity finishes.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_first_time", true).apply();
                        activity.startActivity(new Intent((Context) activity, MainActivity.class));
                        activity.finish();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("layouts");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            default: {
                // Every mode not matched above lands here, not only 17, and the target is cast to
                // StamponDocumentActivity.
                StamponDocumentActivity activity = (StamponDocumentActivity) this.target;
                activity.startActivity(new Intent((Context) activity, PDFViewActivity.class));
                // Finishing right after the start removes this screen from the back stack, so Back
                // from the PDF viewer does not return to it.
                activity.finish();
                return;
            }
        }
    }
}
