/*
 * Routes clicks on the stamp editor's tool buttons to the matching action on a shared
 * StampMakerActivity. Actions include showing one slider, opening a colour picker or settings
 * fragment, toggling a text style, adding a shape stamp, or building a bottom sheet for fonts,
 * stamps, logos, shapes or templates. One listener is built per button, and onClick compares that
 * button against the activity's button fields in a fixed order, running the first branch that
 * matches. All state lives on the activity: its button and slider fields, its stamp view, its view
 * models, and the stampsRecyclerView and stampAdapter fields this code replaces. A button or
 * slider field that is still null when the chain reaches it ends the click with an exception.
 */
package app.listeners;

import app.fonts.FontListAdapter;
import app.fonts.FontViewModel;
import app.gallery.ObserverDelegate;
import app.gallery.TemplateAdapter;
import app.stamp.editor.SettingsSyncCallback;
import app.stamp.editor.StickerStyleFragment;
import app.stamps.StampBitmaps;
import app.stamps.StampStore;
import app.watermark.StampLoader;
import app.stamp.editor.StampAdjustFragment;
import colorpicker.ColorPickerFragment;
import kotlin.jvm.internal.Intrinsics;
import stamp.OnStampSelectedListener;
import stamp.StampEditorViewModel;
import stamp.StampPickerAdapter;
import stamp.StampPolygon;

import android.graphics.PointF;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.lorbevik.maker.creator.CustomToolButton;
import com.lorbevik.maker.creator.R.array;
import com.lorbevik.maker.creator.R.id;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import java.io.File;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Each instance pairs one tool button with the activity and keeps no mutable state of its own.
 * Everything it reads or changes is reached through the activity reference, so listeners made for
 * different buttons all act on the same editor state. The class is final and its fields are final,
 * so the pairing cannot change after construction.
 */
public final class ToolButtonClickListener implements View.OnClickListener {
    /**
     * When true, onClick first clears every tool's selection through deselectAllTools and then
     * marks clickedButton as selected, before any branch runs. When false the current selection is
     * left as it is. The background and text colour branches still call deselectAllTools
     * themselves, so those two buttons end up as the only selected tool whichever value this flag
     * has.
     */
    public final boolean resetSelection;
    /**
     * The activity whose public fields, sliders, view models and helper methods every branch reads
     * or calls. It is also the lifecycle owner for the LiveData observers added here, the context
     * for each BottomSheetDialog and layout manager, and the source of the layout inflater,
     * resources, assets and fragment manager used by the sheets and pickers.
     */
    public final StampMakerActivity activity;
    /**
     * The button this listener was created for. onClick never looks at its View argument; it
     * decides what to do only by comparing this field with the activity's button fields. The
     * listener must therefore be attached to the same button it was built with, or a click runs
     * the branch of whatever button this field names. The toggles and the reset also change this
     * button's selected state directly.
     */
    public final CustomToolButton clickedButton;

    /**
     * Stores the three values as given, with no checks. A null activity or null button is not
     * caught here and surfaces only at the first use inside onClick, where the activity is
     * dereferenced before any comparison.
     */
    public ToolButtonClickListener(boolean resetSelection,
                                   StampMakerActivity activity,
                                   CustomToolButton clickedButton) {
        this.resetSelection = resetSelection;
        this.activity = activity;
        this.clickedButton = clickedButton;
    }

    /**
     * Walks a fixed chain of button comparisons and runs the first match. Before each comparison
     * it reads the next button field from the activity and throws if it is null, so a click on a
     * button late in the chain needs every earlier button field to be set. The image, text and
     * stamps branches sit inside nested else blocks and fall to the end of the method. From the
     * circle stamp check onward each branch returns early instead. A click that matches no button
     * runs no action after the optional selection reset.
     */
    @Override
    public final void onClick(View v) {
        // Everything thrown inside, including the unchecked failures raised for null fields and
        // the IOException that AssetManager.list may throw in the template branch, is caught only
        // to be passed unchanged to rethrow$. This lets onClick call list, which declares a
        // checked exception, even though View.OnClickListener.onClick declares none.
        try {
            // The reset happens before any branch, so clickedButton already shows as selected when
            // a later branch looks at it. The bold, italic, underline and strike-through branches
            // then overwrite that state with the stamp view's actual flag, and the colour branches
            // deselect everything again and select their own button.
            if (resetSelection) {
                activity.deselectAllTools();
                clickedButton.setSelectedState(true);
            }

            // Reading the activity field into a local before the null test is the pattern every
            // branch follows: read a button or slider field, throw if it is null, then work only
            // with the local. Each field is read fresh at click time, so reassigning a field on
            // the activity after this listener was made changes which branch a click reaches.
            CustomToolButton imageFillColorButton = activity.imageFillColorButton;
            if (imageFillColorButton == null) {
                // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw
                // null after it never runs and only ends the branch for Java's flow analysis. The
                // string is just the exception message. It does not always match the Java field
                // name; here the message says imageFillColor for the field imageFillColorButton,
                // so search by field name when tracing a failure.
                Intrinsics.throwUninitializedPropertyAccessException("imageFillColor");
                throw null;
            }
            // areEqual is null-safe and delegates to equals. Both sides are non-null here because
            // of the check above, so the result is whatever CustomToolButton.equals returns, which
            // for a view that does not override equals means the same instance. Two distinct
            // button objects therefore never select each other's branch under that default.
            if (Intrinsics.areEqual(clickedButton, imageFillColorButton)) {
                // Sliders are hidden before the picker opens, so no slider left open by an earlier
                // tool stays visible while this one is used. The circle and rectangle colour
                // branches further down do the same two steps in the opposite order, showing the
                // picker first and hiding afterwards.
                activity.hideAllSliders();
                // A new ColorPickerFragment is shown on every click under the tag circlefillcolor.
                // Tags are case-sensitive strings, so this tag and the circle fill button's
                // circleFillcolor are two different tags to the fragment manager. The tag is the
                // only value this method passes to any picker; nothing else distinguishes one
                // picker branch from another here.
                ColorPickerFragment.newInstance().show(
                        activity.getSupportFragmentManager(), "circlefillcolor");

            } else {
                // The image width, alpha and rotate branches share one shape: read the button,
                // throw if null, compare, hide all sliders, show this branch's slider, then call
                // its activity setup method. Each shows exactly one slider and leaves clearing the
                // others to hideAllSliders.
                CustomToolButton imageWidthButton = activity.imageWidthButton;
                if (imageWidthButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageWidth");
                    throw null;
                }
                if (Intrinsics.areEqual(clickedButton, imageWidthButton)) {
                    activity.hideAllSliders();
                    // A null slider field throws before the setup call, so setupImageWidthSlider
                    // only runs once the slider exists and has already been made visible. The
                    // slider is read into a View local because only setVisibility is needed here;
                    // any range or listener work is left to the setup method.
                    View view = activity.imageWidthSlider;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        activity.setupImageWidthSlider();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imageWidthSlider");
                        throw null;
                    }
                } else {
                    // Reached only when the clicked button is neither the image fill colour button
                    // nor the image width button, since both were compared first. A null
                    // imageAlphaButton field throws here even for clicks on buttons further down
                    // the chain.
                    CustomToolButton imageAlphaButton = activity.imageAlphaButton;
                    if (imageAlphaButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageAlpha");
                        throw null;
                    }

                    if (Intrinsics.areEqual(clickedButton, imageAlphaButton)) {
                        activity.hideAllSliders();
                        // Same show-then-setup order as the width branch: setVisibility runs first
                        // and setupImageAlphaSlider second, and both are skipped by the exception
                        // when the slider field is null.
                        View view = activity.imageAlphaSlider;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                            activity.setupImageAlphaSlider();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageAlphaSlider");
                            throw null;
                        }

                    } else {
                        // The image rotate button is the last image branch before the text tools.
                        // Its null check, like every other one in the chain, runs for any click
                        // that gets this far, whichever button was pressed.
                        CustomToolButton imageRotateButton = activity.imageRotateButton;
                        if (imageRotateButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageRotate");
                            throw null;
                        }
                        if (Intrinsics.areEqual(clickedButton, imageRotateButton)) {
                            activity.hideAllSliders();
                            // Shows the image rotation slider after hideAllSliders, then lets
                            // setupImageRotateSlider configure it; the order mirrors the width and
                            // alpha branches above.
                            View view = activity.imageRotateSlider;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                activity.setupImageRotateSlider();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageRotateSlider");
                                throw null;
                            }
                        } else {
                            // The text font button is tested before any text style button, so a
                            // click here never reaches the style toggles below. Unlike the image
                            // branches it does not call hideAllSliders, so a slider that is
                            // already visible stays visible behind the font sheet.
                            CustomToolButton textFontButton = activity.textFont;
                            if (textFontButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("textFont");
                                throw null;
                            }
                            if (Intrinsics.areEqual(clickedButton, textFontButton)) {
                                // A new BottomSheetDialog and a freshly inflated layout are built
                                // on every click. Nothing from an earlier opening is reused except
                                // the activity's font view model and its LiveData, which is why
                                // the observers on that LiveData need the removal step below.
                                BottomSheetDialog fontSheet = new BottomSheetDialog(activity);
                                // The layout is inflated from a raw resource id with a null
                                // parent, so it carries no layout parameters from a parent until
                                // setContentView attaches it to the sheet on the next call.
                                View fontView = activity.getLayoutInflater().inflate(2131492913, null);
                                fontSheet.setContentView(fontView);
                                // These findViewById results are used without null checks. The
                                // inflated layout must contain the search view, both sample text
                                // views and the font list; a missing id fails with a
                                // NullPointerException at its first use further down, after the
                                // sheet's content is already set.
                                SearchView searchView = fontView.findViewById(id.ts_sv_font);
                                TextView sampleSubText = fontView.findViewById(id.txt_sample_text_sub);
                                TextView sampleTitleText = fontView.findViewById(id.txt_sample_text_title);
                                // The font list is a RecyclerView that gets a new adapter and a
                                // new linear layout manager on every opening, since the view
                                // itself is new each time.
                                RecyclerView fontList = fontView.findViewById(id.rv_font_list);
                                // Font names come from a string-array resource. getStringArray
                                // throws Resources.NotFoundException when the array is absent, and
                                // checkNotNullExpressionValue adds a null check on the returned
                                // array, with the call text as its message.
                                String[] systemFonts = activity.getResources().getStringArray(array.font_names);
                                Intrinsics.checkNotNullExpressionValue(systemFonts, "getStringArray(...)");
                                // ArraysKt.toList turns the array into a List in the same order as
                                // the resource, which is the order the adapter receives the names
                                // in.
                                List fontNames = ArraysKt.toList(systemFonts);
                                // The font view model is fetched from the activity, so every
                                // opening of the sheet works against the same instance, including
                                // the query and typeface values left by the previous opening.
                                FontViewModel fontViewModel = activity.getFontViewModel();
                                // The adapter receives the activity, the full name list and the
                                // view model. The search listener below is given this same
                                // adapter, so filtering and display act on one object per opening.
                                FontListAdapter fontAdapter = new FontListAdapter(
                                        activity, fontNames, fontViewModel);
                                fontList.setAdapter(fontAdapter);
                                // The layout manager is set after the adapter; a RecyclerView lays
                                // out nothing until it has both, so swapping these two calls
                                // changes nothing visible.
                                fontList.setLayoutManager(new LinearLayoutManager(activity));
                                // Typing in the search view reaches the adapter through
                                // SearchQueryListener, which holds the adapter built just above.
                                // Each opening has its own SearchView, listener and adapter, so
                                // queries typed in one opening never reach another opening's list.
                                searchView.setOnQueryTextListener(new SearchQueryListener(fontAdapter));
                                // query and currentTypeface are fields of the shared view model,
                                // so they outlive the sheet. LiveData hands its latest value to a
                                // newly added observer as soon as the owner is active, so the
                                // sample texts receive the last query and typeface right after
                                // these observers are added.
                                MutableLiveData query = (fontViewModel).query;
                                // FontApplier targets the sub sample text with selector 0, and the
                                // title sample text gets one with selector 1 below. This code only
                                // passes the two numbers through; which update each applies is
                                // decided inside FontApplier.
                                FontApplier queryApplier = new FontApplier(activity, sampleSubText, 0);
                                // These observers are bound to the activity's lifecycle, not the
                                // dialog's. They outlive a dismiss, so that a typeface still loading
                                // reaches the text, and the previous opening's are removed here.
                                query.removeObservers(activity);
                                // ObserverDelegate wraps the FontApplier so it can be registered
                                // as a LiveData observer. Every ObserverDelegate in this method is
                                // built with the number 2 and a different wrapped action.
                                query.observe(activity, new ObserverDelegate(2, queryApplier));
                                MutableLiveData currentTypeFaceObservable = (fontViewModel).currentTypeface;
                                // The title sample text is bound to the current typeface through a
                                // second FontApplier, with selector 1, following the same
                                // remove-then-observe order as the query above.
                                FontApplier typefaceApplier = new FontApplier(activity, sampleTitleText, 1);
                                // Without this removal each opening would add one more observer to
                                // the activity-scoped LiveData; after three openings, three
                                // observers would be updating text views of sheets that are no
                                // longer shown. As with query, every activity-owned observer of
                                // currentTypeface goes, not just the font sheet's.
                                currentTypeFaceObservable.removeObservers(activity);
                                currentTypeFaceObservable.observe(activity, new ObserverDelegate(2, typefaceApplier));
                                // The curve direction switch is hidden only after show, so a null
                                // switch field throws while the sheet is already on screen, with
                                // its adapter and observers in place.
                                fontSheet.show();
                                View view = activity.switchTextCurveDirection;
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                    throw null;
                                }

                            } else {
                                // Reached only after the font button has been ruled out. A null
                                // textEdit field throws here, before the stamp view is touched.
                                CustomToolButton textEditButton = activity.textEdit;
                                if (textEditButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("textEdit");
                                    throw null;
                                }
                                // Edits the selected text stamp through the stamp view's selection
                                // listener. When that listener is null the branch does nothing at
                                // all, not even hiding sliders or the curve switch.
                                if (Intrinsics.areEqual(clickedButton, textEditButton)) {
                                    // A null stamp view field throws, while a null selection
                                    // listener is skipped without an error; the two cases behave
                                    // differently on purpose of the checks as written, so a
                                    // missing view fails loudly and a missing listener does not.
                                    StampView view = activity.stampView;
                                    if (view != null) {
                                        // The listener is cast to StampMakerActivity to call
                                        // editTextStamp, so this branch needs the stamp view's
                                        // listener to be that activity class; any other
                                        // implementation of OnStampSelectedListener throws
                                        // ClassCastException here.
                                        OnStampSelectedListener onStampSelectedListener = view.onStampSelectedListener;
                                        if (onStampSelectedListener != null) {
                                            // selectedStampIndex is a nullable Integer, and
                                            // checkNotNull throws when it is null. Whenever the
                                            // listener is set, this branch therefore needs a stamp
                                            // to be selected, or the click fails before
                                            // editTextStamp is called.
                                            Integer num = view.selectedStampIndex;
                                            Intrinsics.checkNotNull(num);
                                            ((StampMakerActivity) onStampSelectedListener).editTextStamp(num);
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                        throw null;
                                    }
                                } else {
                                    CustomToolButton shadowTextButton = activity.shadowTextButton;
                                    if (shadowTextButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("shadowTextButton");
                                        throw null;
                                    }
                                    // A new StampAdjustFragment is created per click and shown
                                    // with a null tag, so the fragment manager cannot later find
                                    // it by tag.
                                    if (Intrinsics.areEqual(clickedButton, shadowTextButton)) {
                                        activity.hideAllSliders();
                                        // The text, circle, polygon, image and rectangle shadow
                                        // buttons all end in hideAllSliders followed by the
                                        // shadow sheet.
                                        new StampAdjustFragment().show(activity.getSupportFragmentManager(), null);

                                    } else {
                                        // Text shadow has been ruled out before this check, so the
                                        // stroke button is only compared when the click came from
                                        // neither the text shadow button nor any button before it.
                                        CustomToolButton strokeTextButton = activity.strokeTextButton;
                                        if (strokeTextButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("strokeTextButton");
                                            throw null;
                                        }
                                        // Opens the sticker style sheet and hides the curve
                                        // switch. Unlike the slider branches it does not call
                                        // hideAllSliders, so a slider already on screen stays
                                        // visible while the sheet is open.
                                        if (Intrinsics.areEqual(clickedButton, strokeTextButton)) {
                                            StickerStyleFragment stickerStyleFragment = new StickerStyleFragment();
                                            // The tag passed is the new fragment's own getTag(). A
                                            // fragment's tag is null until it has been added, so
                                            // this call behaves the same as showing the fragment
                                            // with no tag.
                                            stickerStyleFragment.show(
                                                    activity.getSupportFragmentManager(), stickerStyleFragment.getTag());
                                            // The switch is hidden after the sheet is shown; a
                                            // null switch field therefore throws with the sheet
                                            // already on screen.
                                            View view3 = activity.switchTextCurveDirection;
                                            if (view3 != null) {
                                                view3.setVisibility(View.GONE);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                throw null;
                                            }

                                        } else {
                                            // The background and text colour branches share one
                                            // body: open a picker, reset all tool selections, mark
                                            // this button selected, hide the spacing slider and
                                            // then all sliders.
                                            CustomToolButton backgroundColorButton = activity.backgroundColorPicker;
                                            if (backgroundColorButton == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("backgroundColorPicker");
                                                throw null;
                                            }
                                            if (Intrinsics.areEqual(clickedButton, backgroundColorButton)) {
                                                // Both colour branches use the tag stampTextColor,
                                                // so the fragment manager sees the same tag
                                                // whichever of the two buttons opened the picker.
                                                ColorPickerFragment.newInstance().show(
                                                        activity.getSupportFragmentManager(), "stampTextColor");
                                                // deselectAllTools runs here even when
                                                // resetSelection already did it at the top, so this
                                                // button ends as the only selected tool whatever
                                                // value resetSelection has.
                                                activity.deselectAllTools();
                                                // The picker button field is read again and checked
                                                // a second time, and the selection is set through
                                                // this fresh read rather than through the local
                                                // compared above.
                                                CustomToolButton pickerButton = activity.backgroundColorPicker;
                                                if (pickerButton != null) {
                                                    // This calls the View method setSelected(true), not
                                                    // the setSelectedState used by the reset at the top
                                                    // of onClick; only setSelected is applied to the
                                                    // colour buttons.
                                                    pickerButton.setSelected(true);
                                                    View spacingSlider = activity.textSpacingSlider;
                                                    if (spacingSlider != null) {
                                                        // The spacing slider is hidden explicitly and
                                                        // hideAllSliders then runs. A null spacing slider
                                                        // throws at this point, after the picker is already
                                                        // showing and the selection has already been
                                                        // changed.
                                                        spacingSlider.setVisibility(View.GONE);
                                                        activity.hideAllSliders();
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("backgroundColorPicker");
                                                    throw null;
                                                }

                                            } else {
                                                // The text colour button is compared only after the
                                                // background colour button, so a button object that
                                                // matched both fields would take the background
                                                // branch.
                                                CustomToolButton textColorButton = activity.textColorPicker;
                                                if (textColorButton == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("textColorPicker");
                                                    throw null;
                                                }
                                                // Same steps as the background colour branch with
                                                // textColorPicker as the button that ends selected.
                                                if (Intrinsics.areEqual(clickedButton, textColorButton)) {
                                                    ColorPickerFragment.newInstance().show(
                                                            activity.getSupportFragmentManager(), "stampTextColor");
                                                    activity.deselectAllTools();
                                                    // The fresh read of textColorPicker, not the local
                                                    // from the comparison, is what gets
                                                    // setSelected(true); both refer to the same field.
                                                    CustomToolButton pickerButton = activity.textColorPicker;
                                                    if (pickerButton != null) {
                                                        pickerButton.setSelected(true);
                                                        View view = activity.textSpacingSlider;
                                                        if (view != null) {
                                                            view.setVisibility(View.GONE);
                                                            activity.hideAllSliders();
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                                                            throw null;
                                                        }

                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("textColorPicker");
                                                        throw null;
                                                    }

                                                } else {
                                                    // Bold, italic, underline and strike-through are
                                                    // toggles: each flips a flag on the stamp view and
                                                    // then reads it back to set the button, so the
                                                    // button reflects the view's state rather than a
                                                    // copy kept in this listener.
                                                    CustomToolButton boldButton = activity.boldTextButton;
                                                    if (boldButton == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("boldTextButton");
                                                        throw null;
                                                    }
                                                    if (Intrinsics.areEqual(clickedButton, boldButton)) {
                                                        StampView stampView = activity.stampView;
                                                        if (stampView != null) {
                                                            // Example: when isTextBold() is false,
                                                            // setTextBold(true) runs and the button is then set
                                                            // from isTextBold(), which is now true; a second
                                                            // click turns both back to false.
                                                            stampView.setTextBold(!stampView.isTextBold());
                                                            StampView stampView2 = activity.stampView;
                                                            if (stampView2 != null) {
                                                                // This overwrites the selected state set by the
                                                                // reset at the top. With resetSelection true, a
                                                                // click that turns bold off first marks the button
                                                                // selected and then unselected, so it ends
                                                                // unselected.
                                                                clickedButton.setSelectedState(stampView2.isTextBold());
                                                                // Every one of the four text style toggles hides the
                                                                // curve direction switch after updating the button;
                                                                // a null switch field throws only after the style
                                                                // has already changed.
                                                                View curveSwitch = activity.switchTextCurveDirection;
                                                                if (curveSwitch != null) {
                                                                    curveSwitch.setVisibility(View.GONE);
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                    throw null;
                                                                }

                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                throw null;
                                                            }

                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                            throw null;
                                                        }

                                                    } else {
                                                        // The italic button is compared only when the click
                                                        // did not come from bold or any earlier button.
                                                        CustomToolButton italicButton = activity.italicTextButton;
                                                        if (italicButton == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("italicTextButton");
                                                            throw null;
                                                        }
                                                        if (Intrinsics.areEqual(clickedButton, italicButton)) {
                                                            StampView stampView3 = activity.stampView;
                                                            if (stampView3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                throw null;
                                                            }
                                                            // Same toggle as bold, on the italic flag. Example:
                                                            // italic on becomes off and the button is then set
                                                            // from isTextItalic(), false, overriding the
                                                            // selection given by the reset.
                                                            stampView3.setTextItalic(!stampView3.isTextItalic());
                                                            StampView stampView4 = activity.stampView;
                                                            if (stampView4 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                throw null;
                                                            }
                                                            // Reading the flag back after the setter means the
                                                            // button matches whatever the stamp view now
                                                            // reports, even if the setter did not change it.
                                                            clickedButton.setSelectedState(stampView4.isTextItalic());
                                                            View curveSwitch = activity.switchTextCurveDirection;
                                                            if (curveSwitch != null) {
                                                                curveSwitch.setVisibility(View.GONE);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                throw null;
                                                            }

                                                        } else {
                                                            // The underline and strike-through buttons are set
                                                            // GONE by the rounded text path at the end of
                                                            // onClick, and a GONE view receives no taps, so
                                                            // these two toggles can only be pressed while those
                                                            // buttons are showing.
                                                            CustomToolButton underlineButton = activity.underlineTextButton;
                                                            if (underlineButton == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                                                                throw null;
                                                            }
                                                            if (Intrinsics.areEqual(clickedButton, underlineButton)) {
                                                                StampView stampView5 = activity.stampView;
                                                                if (stampView5 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                    throw null;
                                                                }
                                                                // Example: underline off becomes on, and the button
                                                                // is then marked selected from isTextUnderline(),
                                                                // true.
                                                                stampView5.setTextUnderline(!stampView5.isTextUnderline());
                                                                StampView stampView6 = activity.stampView;
                                                                if (stampView6 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                    throw null;
                                                                }
                                                                clickedButton.setSelectedState(stampView6.isTextUnderline());
                                                                View curveSwitch = activity.switchTextCurveDirection;
                                                                if (curveSwitch != null) {
                                                                    curveSwitch.setVisibility(View.GONE);
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                    throw null;
                                                                }

                                                            } else {
                                                                // The strike-through button is the last of the four
                                                                // style toggles in the chain.
                                                                CustomToolButton strikeThroughButton = activity.strikeThroughTextButton;
                                                                if (strikeThroughButton == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                                                                    throw null;
                                                                }
                                                                if (Intrinsics.areEqual(clickedButton, strikeThroughButton)) {
                                                                    StampView stampView7 = activity.stampView;
                                                                    if (stampView7 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                        throw null;
                                                                    }
                                                                    // The strike-through flag is flipped and then read
                                                                    // back, the same way as the other three style
                                                                    // toggles.
                                                                    stampView7.setTextStrikeThrough(!stampView7.isTextStrikeThrough());
                                                                    StampView stampView8 = activity.stampView;
                                                                    if (stampView8 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                        throw null;
                                                                    }
                                                                    clickedButton.setSelectedState(stampView8.isTextStrikeThrough());
                                                                    View curveSwitch = activity.switchTextCurveDirection;
                                                                    if (curveSwitch != null) {
                                                                        curveSwitch.setVisibility(View.GONE);
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                        throw null;
                                                                    }

                                                                } else {
                                                                    // The text spacing button is compared before text
                                                                    // size, radius and rotate; reaching this check means
                                                                    // no style toggle matched.
                                                                    CustomToolButton textSpacingButton = activity.textSpacingButton;
                                                                    if (textSpacingButton == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("textSpacingButton");
                                                                        throw null;
                                                                    }
                                                                    // Unlike the size, radius and rotate branches,
                                                                    // spacing relies on hideAllSliders to clear the
                                                                    // other sliders and then shows only its own.
                                                                    if (Intrinsics.areEqual(clickedButton, textSpacingButton)) {
                                                                        View textSpacingView = activity.textSpacingSlider;
                                                                        if (textSpacingView != null) {
                                                                            // The null check on the spacing slider comes before
                                                                            // hideAllSliders, so a missing slider throws without
                                                                            // hiding anything.
                                                                            activity.hideAllSliders();
                                                                            textSpacingView.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                                                                            throw null;
                                                                        }

                                                                    } else {
                                                                        // The text size button is compared only when neither
                                                                        // spacing nor any earlier button matched.
                                                                        CustomToolButton textSizeButton = activity.textSizeButton;
                                                                        if (textSizeButton == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("textSizeButton");
                                                                            throw null;
                                                                        }
                                                                        // The size, radius and rotate branches set all five
                                                                        // text sliders one by one instead of calling
                                                                        // hideAllSliders. In each, exactly one of size,
                                                                        // radius or rotate becomes visible, and spacing and
                                                                        // arc are always hidden. Size and radius also hide
                                                                        // the curve switch; rotate leaves it as it is.
                                                                        if (Intrinsics.areEqual(clickedButton, textSizeButton)) {
                                                                            // Slider fields are checked in the order spacing,
                                                                            // size, radius, arc, rotate, then the switch. A null
                                                                            // field throws after the earlier ones have already
                                                                            // changed visibility, leaving the panel partly
                                                                            // updated.
                                                                            View textSpacingView2 = activity.textSpacingSlider;
                                                                            if (textSpacingView2 != null) {
                                                                                textSpacingView2.setVisibility(View.GONE);
                                                                                View sizeSlider = activity.textSizeSlider;
                                                                                if (sizeSlider != null) {
                                                                                    sizeSlider.setVisibility(View.VISIBLE);
                                                                                    View radiusSlider = activity.textRadiusSlider;
                                                                                    if (radiusSlider != null) {
                                                                                        radiusSlider.setVisibility(View.GONE);
                                                                                        View arcSlider = activity.textArcSlider;
                                                                                        if (arcSlider != null) {
                                                                                            arcSlider.setVisibility(View.GONE);
                                                                                            View rotateSlider = activity.textRotateSlider;
                                                                                            if (rotateSlider != null) {
                                                                                                rotateSlider.setVisibility(View.GONE);
                                                                                                // The curve switch is hidden last, after the five
                                                                                                // sliders, so it is the only view still unchanged if
                                                                                                // its field turns out to be null.
                                                                                                View curveSwitch = activity.switchTextCurveDirection;
                                                                                                if (curveSwitch != null) {
                                                                                                    curveSwitch.setVisibility(View.GONE);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                                                    throw null;
                                                                                                }

                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                                                                                                throw null;
                                                                                            }

                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                                                                                            throw null;
                                                                                        }

                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                                                                                        throw null;
                                                                                    }

                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                                                                                    throw null;
                                                                                }

                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                                                                                throw null;
                                                                            }

                                                                        } else {
                                                                            // The text radius button is compared only after
                                                                            // size, so a click on it passes through every null
                                                                            // check from the top down to here.
                                                                            CustomToolButton textRadiusButton = activity.textRadiusButton;
                                                                            if (textRadiusButton == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("textRadiusButton");
                                                                                throw null;
                                                                            }
                                                                            // Same five-slider pass as the size branch, with the
                                                                            // radius slider as the visible one and the size
                                                                            // slider hidden.
                                                                            if (Intrinsics.areEqual(clickedButton, textRadiusButton)) {
                                                                                View textSpacingView3 = activity.textSpacingSlider;
                                                                                if (textSpacingView3 != null) {
                                                                                    textSpacingView3.setVisibility(View.GONE);
                                                                                    View sizeSlider2 = activity.textSizeSlider;
                                                                                    if (sizeSlider2 != null) {
                                                                                        sizeSlider2.setVisibility(View.GONE);
                                                                                        View radiusSlider2 = activity.textRadiusSlider;
                                                                                        if (radiusSlider2 != null) {
                                                                                            // The radius slider is the only one set VISIBLE in
                                                                                            // this branch; size, spacing, arc and rotate are all
                                                                                            // set GONE around it.
                                                                                            radiusSlider2.setVisibility(View.VISIBLE);
                                                                                            View arcSlider2 = activity.textArcSlider;
                                                                                            if (arcSlider2 != null) {
                                                                                                arcSlider2.setVisibility(View.GONE);
                                                                                                View rotateSlider2 = activity.textRotateSlider;
                                                                                                if (rotateSlider2 != null) {
                                                                                                    rotateSlider2.setVisibility(View.GONE);
                                                                                                    View curveSwitch2 = activity.switchTextCurveDirection;
                                                                                                    if (curveSwitch2 != null) {
                                                                                                        curveSwitch2.setVisibility(View.GONE);
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                                                        throw null;
                                                                                                    }

                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                                                                                                    throw null;
                                                                                                }

                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                                                                                                throw null;
                                                                                            }

                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                                                                                            throw null;
                                                                                        }

                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                                                                                        throw null;
                                                                                    }

                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                                                                                    throw null;
                                                                                }

                                                                            } else {
                                                                                // Reaching this check means the click came from none
                                                                                // of the image, text style or text slider buttons.
                                                                                CustomToolButton selectStampsButton = activity.selectStampsToolButton;
                                                                                if (selectStampsButton == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("selectStampsToolButton");
                                                                                    throw null;
                                                                                }

                                                                                // Builds the stamp picker sheet: a switch bound to
                                                                                // the editor's background flag, a four-column grid
                                                                                // whose adapter is stored on the activity, and a tab
                                                                                // bar whose titles come from string resources and
                                                                                // which is handed, with the activity, to an observer
                                                                                // of StampBitmaps.stamps.
                                                                                if (Intrinsics.areEqual(clickedButton, selectStampsButton)) {
                                                                                    BottomSheetDialog stampsSheet = new BottomSheetDialog(
                                                                                            activity);
                                                                                    // The sheet layout is inflated with a null parent
                                                                                    // from a raw resource id and set as the content
                                                                                    // before any of its views are looked up.
                                                                                    View stampsView = activity.getLayoutInflater().inflate(
                                                                                            2131492918, null);
                                                                                    stampsSheet.setContentView(stampsView);
                                                                                    // findViewById is generic, so assigning toggleButton
                                                                                    // to a Switch casts it; a view of another type
                                                                                    // throws ClassCastException and a missing id gives
                                                                                    // null, which fails at setChecked.
                                                                                    Switch stampSwitch = stampsView.findViewById(id.toggleButton);
                                                                                    // The switch starts checked only when
                                                                                    // backgroundEnabledLiveData holds Boolean.TRUE. A
                                                                                    // value that is null or false leaves it unchecked,
                                                                                    // since areEqual compares against null without
                                                                                    // failing.
                                                                                    stampSwitch.setChecked(Intrinsics.areEqual(
                                                                                            activity.getStampEditorViewModel().backgroundEnabledLiveData.getValue(), Boolean.TRUE));
                                                                                    // The change listener is attached after setChecked,
                                                                                    // so setting the starting state does not call
                                                                                    // ToggleListener. Attaching it first could fire it
                                                                                    // once with the value just read, when that value
                                                                                    // turns the switch on.
                                                                                    stampSwitch.setOnCheckedChangeListener(new ToggleListener(0, activity));
                                                                                    // The recycler view is stored on the activity rather
                                                                                    // than in a local, so the field always refers to the
                                                                                    // list in the most recently opened stamps sheet and
                                                                                    // replaces the one from any earlier opening.
                                                                                    activity.stampsRecyclerView = stampsView.findViewById(id.rv_stamp);
                                                                                    // SettingsSyncCallback and DialogActionCallback both
                                                                                    // receive stampsSheet, tying the adapter's
                                                                                    // callbacks to this dialog instance.
                                                                                    SettingsSyncCallback settingsSyncCallback = new SettingsSyncCallback(
                                                                                            activity, stampSwitch, stampsSheet, 1);
                                                                                    DialogActionCallback dialogActionCallback = new DialogActionCallback(
                                                                                            stampsSheet, activity);
                                                                                    // A new adapter replaces activity.stampAdapter on
                                                                                    // every opening. The logo sheet also writes this
                                                                                    // field, so it holds the adapter of whichever of the
                                                                                    // two sheets opened last.
                                                                                    activity.stampAdapter = new StampPickerAdapter(
                                                                                            dialogActionCallback, settingsSyncCallback);
                                                                                    // The stored recycler view is read back from the
                                                                                    // activity; if findViewById found no rv_stamp, the
                                                                                    // null is reported here with the message
                                                                                    // stampRecyclerView.
                                                                                    RecyclerView rv_stamp = activity.stampsRecyclerView;
                                                                                    if (rv_stamp != null) {
                                                                                        // Four columns per row; for example, twelve stamps
                                                                                        // fill three rows.
                                                                                        rv_stamp.setLayoutManager(new GridLayoutManager(activity, 4));
                                                                                        // The field is read again before the adapter is
                                                                                        // attached and checked a second time with the same
                                                                                        // message.
                                                                                        rv_stamp = activity.stampsRecyclerView;
                                                                                        if (rv_stamp != null) {
                                                                                            StampPickerAdapter stampAdapter = activity.stampAdapter;
                                                                                            if (stampAdapter != null) {
                                                                                                rv_stamp.setAdapter(stampAdapter);
                                                                                                // The tab bar is null-checked before the cast, so a
                                                                                                // missing tl_tabbar fails with the message
                                                                                                // findViewById(...) rather than a
                                                                                                // ClassCastException, while a view of the wrong type
                                                                                                // fails at the cast.
                                                                                                View tabView = stampsView.findViewById(id.tl_tabbar);
                                                                                                Intrinsics.checkNotNullExpressionValue(tabView, "findViewById(...)");
                                                                                                TabLayout tabLayout = (TabLayout) tabView;
                                                                                                // Four category titles are read from string
                                                                                                // resources in a fixed order and each becomes one
                                                                                                // tab in that order. The TabLayout is freshly
                                                                                                // inflated for each opening, so tabs never pile up
                                                                                                // across openings.
                                                                                                for (String category : (List<String>) CollectionsKt.listOf(new String[]{
                                                                                                        activity.getString(2131951685),
                                                                                                        activity.getString(2131951723),
                                                                                                        activity.getString(2131951785),
                                                                                                        activity.getString(2131952147)})) {
                                                                                                    // newTab creates a tab bound to this TabLayout; it
                                                                                                    // does not appear until addTab is called with it.
                                                                                                    TabLayout.Tab tab = tabLayout.newTab();
                                                                                                    tab.setText(category);
                                                                                                    // The second argument selects a tab only while the
                                                                                                    // bar is still empty, so the first category is
                                                                                                    // selected and the others are not: for the four
                                                                                                    // titles the flags are true, false, false, false.
                                                                                                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                                                                                                }
                                                                                                // ViewUpdateAction receives the activity and the tab
                                                                                                // layout with selector 0; the logo sheet builds one
                                                                                                // with the dialog and selector 1 instead.
                                                                                                ViewUpdateAction tabUpdateAction = new ViewUpdateAction(activity,
                                                                                                        tabLayout, 0);
                                                                                                // The observer is bound to the activity's lifecycle
                                                                                                // and is removed when the dialog is dismissed.
                                                                                                ObserverDelegate tabObserver = new ObserverDelegate(2, tabUpdateAction);
                                                                                                // StampBitmaps.stamps is shared LiveData observed
                                                                                                // with the activity as owner, so it would stay
                                                                                                // subscribed after the sheet closes if nothing
                                                                                                // removed it. If it already holds a value, that
                                                                                                // value reaches the tab observer straight away while
                                                                                                // the activity is active.
                                                                                                StampBitmaps.stamps.observe(activity, tabObserver);
                                                                                                // The dismiss listener removes exactly this observer
                                                                                                // instance, so other observers of
                                                                                                // StampBitmaps.stamps, including those added by
                                                                                                // later openings, stay in place.
                                                                                                stampsSheet.setOnDismissListener(dialog -> StampBitmaps.stamps.removeObserver(tabObserver));
                                                                                                // The sheet is shown only after the adapter, tabs
                                                                                                // and observer are all set, so a failed null check
                                                                                                // above leaves no half-built sheet on screen.
                                                                                                stampsSheet.show();

                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("stampAdapter");
                                                                                                throw null;
                                                                                            }

                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("stampRecyclerView");
                                                                                            throw null;
                                                                                        }

                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("stampRecyclerView");
                                                                                        throw null;
                                                                                    }

                                                                                } else {
                                                                                    // The curve direction button is the last text tool
                                                                                    // compared before text rotation.
                                                                                    CustomToolButton curveDirectionButton = activity.textCurveDirectionButton;
                                                                                    if (curveDirectionButton == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("textCurveDirectionButton");
                                                                                        throw null;
                                                                                    }
                                                                                    // Toggles the switch's visibility directly: VISIBLE
                                                                                    // becomes GONE, and any other state, GONE or
                                                                                    // INVISIBLE, becomes VISIBLE. No sliders are touched
                                                                                    // and the selection is left to the reset at the top.
                                                                                    if (Intrinsics.areEqual(clickedButton, curveDirectionButton)) {
                                                                                        View curveSwitch3 = activity.switchTextCurveDirection;
                                                                                        if (curveSwitch3 != null) {
                                                                                            if (curveSwitch3.getVisibility() == View.VISIBLE) {
                                                                                                View hiddenSwitch = activity.switchTextCurveDirection;
                                                                                                if (hiddenSwitch != null) {
                                                                                                    hiddenSwitch.setVisibility(View.GONE);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                                                    throw null;
                                                                                                }

                                                                                            } else {
                                                                                                // Reached when the switch was GONE or INVISIBLE;
                                                                                                // both end up VISIBLE.
                                                                                                View shownSwitch = activity.switchTextCurveDirection;
                                                                                                if (shownSwitch != null) {
                                                                                                    shownSwitch.setVisibility(View.VISIBLE);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                                                    throw null;
                                                                                                }

                                                                                            }

                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                                                                                            throw null;
                                                                                        }

                                                                                    } else {
                                                                                        // The rotate text button is the last text tool
                                                                                        // before the add text and shape tools.
                                                                                        CustomToolButton rotateTextButton = activity.rotateTextButton;
                                                                                        if (rotateTextButton == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rotateTextButton");
                                                                                            throw null;
                                                                                        }
                                                                                        // Rotate shows only the rotate slider among the five
                                                                                        // text sliders and, unlike size and radius, leaves
                                                                                        // the curve switch as it is.
                                                                                        if (Intrinsics.areEqual(clickedButton, rotateTextButton)) {
                                                                                            View textSpacingSlider2 = activity.textSpacingSlider;
                                                                                            if (textSpacingSlider2 != null) {
                                                                                                textSpacingSlider2.setVisibility(View.GONE);
                                                                                                View sizeSlider3 = activity.textSizeSlider;
                                                                                                if (sizeSlider3 != null) {
                                                                                                    sizeSlider3.setVisibility(View.GONE);
                                                                                                    View radiusSlider3 = activity.textRadiusSlider;
                                                                                                    if (radiusSlider3 != null) {
                                                                                                        radiusSlider3.setVisibility(View.GONE);
                                                                                                        View arcSlider3 = activity.textArcSlider;
                                                                                                        if (arcSlider3 != null) {
                                                                                                            arcSlider3.setVisibility(View.GONE);
                                                                                                            View rotateSlider3 = activity.textRotateSlider;
                                                                                                            if (rotateSlider3 != null) {
                                                                                                                // The rotate slider is made visible last, after the
                                                                                                                // other four text sliders are hidden, so a null
                                                                                                                // rotate slider field throws with those four already
                                                                                                                // gone.
                                                                                                                rotateSlider3.setVisibility(View.VISIBLE);

                                                                                                            } else {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                                                                                                                throw null;
                                                                                                            }

                                                                                                        } else {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                                                                                                            throw null;
                                                                                                        }

                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                                                                                                        throw null;
                                                                                                    }

                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                                                                                                    throw null;
                                                                                                }

                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                                                                                                throw null;
                                                                                            }

                                                                                        } else {
                                                                                            // The add text button field is read and null-checked
                                                                                            // for every click that reaches this point, even
                                                                                            // though a match skips the whole block that follows.
                                                                                            CustomToolButton addTextButton = activity.addTextToolButton;
                                                                                            if (addTextButton == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("addTextToolButton");
                                                                                                throw null;
                                                                                            }
                                                                                            // The add text and add rounded text buttons skip
                                                                                            // this block and meet at the shared editor path at
                                                                                            // the end of onClick. Every other remaining button
                                                                                            // is handled inside, and every path inside returns.
                                                                                            if (!Intrinsics.areEqual(clickedButton, addTextButton)) {
                                                                                                CustomToolButton addRoundedTextButton = activity.addRoundedTextToolButton;
                                                                                                if (addRoundedTextButton == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("addRoundedTextToolButton");
                                                                                                    throw null;
                                                                                                }
                                                                                                // A click on the rounded text button also skips the
                                                                                                // block to the shared text path, while any other
                                                                                                // button continues into the shape and stamp checks.
                                                                                                if (!Intrinsics.areEqual(clickedButton, addRoundedTextButton)) {
                                                                                                    CustomToolButton addCircleButton = activity.addCircleToolButton;
                                                                                                    if (addCircleButton == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("addCircleToolButton");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Adding a circle, oval, rectangle or polygon stamp
                                                                                                    // is a single activity call with no slider or dialog
                                                                                                    // work, and the branch returns at once.
                                                                                                    if (Intrinsics.areEqual(clickedButton, addCircleButton)) {
                                                                                                        activity.addCircleStamp();
                                                                                                        return;
                                                                                                    }
                                                                                                    // Oval is compared after circle; the two are
                                                                                                    // separate buttons with separate activity calls.
                                                                                                    CustomToolButton addOvalButton = activity.addOvalToolButton;
                                                                                                    if (addOvalButton == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("addOvalToolButton");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    if (Intrinsics.areEqual(clickedButton, addOvalButton)) {
                                                                                                        activity.addOvalStamp();
                                                                                                        return;
                                                                                                    }
                                                                                                    // The circle, polygon and image shadow buttons each
                                                                                                    // fail one of these three negated tests and drop out
                                                                                                    // of the nested blocks to the shared
                                                                                                    // StampAdjustFragment call near the end of onClick.
                                                                                                    CustomToolButton circleShadowButton = activity.circleShadowButton;
                                                                                                    if (circleShadowButton == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("circleShadow");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Any click that is not circle shadow continues into
                                                                                                    // the next negated test; circle shadow jumps past
                                                                                                    // everything down to the shadow fragment call.
                                                                                                    if (!Intrinsics.areEqual(clickedButton, circleShadowButton)) {
                                                                                                        CustomToolButton polygonShadowButton = activity.polygonShadowButton;
                                                                                                        if (polygonShadowButton == null) {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("polygonShadow");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        if (!Intrinsics.areEqual(clickedButton, polygonShadowButton)) {
                                                                                                            CustomToolButton imageShadowButton = activity.imageShadowButton;
                                                                                                            if (imageShadowButton == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("imageShadow");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            if (!Intrinsics.areEqual(clickedButton, imageShadowButton)) {
                                                                                                                // Polygon alpha is the first check that runs only
                                                                                                                // when none of the three shadow buttons matched.
                                                                                                                CustomToolButton polygonAlphaButton = activity.polygonAlphaButton;
                                                                                                                if (polygonAlphaButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygonAlpha");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Polygon alpha configures its slider inline instead
                                                                                                                // of through an activity setup method: range 0 to
                                                                                                                // 255 and a SliderChangeListener built with selector
                                                                                                                // 22.
                                                                                                                if (Intrinsics.areEqual(clickedButton, polygonAlphaButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View polygonAlphaSlider = activity.polygonAlphaSlider;
                                                                                                                    if (polygonAlphaSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("polygonAlphaSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    polygonAlphaSlider.setVisibility(View.VISIBLE);
                                                                                                                    // The same field is read again, this time as a
                                                                                                                    // Slider, to reach the range setters; the earlier
                                                                                                                    // read only needed setVisibility.
                                                                                                                    Slider slider = activity.polygonAlphaSlider;
                                                                                                                    if (slider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("polygonAlphaSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // valueFrom is set before valueTo; the slider's
                                                                                                                    // current value is not set here, so it must already
                                                                                                                    // lie inside 0 to 255. Rectangle alpha further down
                                                                                                                    // uses the same range.
                                                                                                                    slider.setValueFrom(0.0f);
                                                                                                                    slider.setValueTo(255.0f);
                                                                                                                    // Each inline slider gets a SliderChangeListener
                                                                                                                    // built with the activity and a selector: polygon
                                                                                                                    // line break 19, rectangle alpha 20, rectangle
                                                                                                                    // corner 21, polygon alpha 22, circle radius 23,
                                                                                                                    // rectangle rotation 24, rectangle line break 25.
                                                                                                                    // The code here only passes these numbers through.
                                                                                                                    slider.addOnChangeListener(new SliderChangeListener(22, activity));
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The circle alpha button is compared only when
                                                                                                                // polygon alpha did not match.
                                                                                                                CustomToolButton circleAlphaButton = activity.circleAlphaButton;
                                                                                                                if (circleAlphaButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("circleAlphaButton");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Circle alpha, unlike polygon alpha, only shows the
                                                                                                                // slider and leaves range and listener to
                                                                                                                // setupCircleAlphaSlider.
                                                                                                                if (Intrinsics.areEqual(clickedButton, circleAlphaButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View circleAlphaSlider = activity.circleAlphaSlider;
                                                                                                                    if (circleAlphaSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("circleAlphaSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    circleAlphaSlider.setVisibility(View.VISIBLE);
                                                                                                                    activity.setupCircleAlphaSlider();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The circle stroke colour button is compared after
                                                                                                                // both alpha buttons.
                                                                                                                CustomToolButton circleStrokeColorButton = activity.circleStrokeColorButton;
                                                                                                                if (circleStrokeColorButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("circleStrokeColor");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Circle stroke and circle fill colour open the
                                                                                                                // picker first and hide sliders afterwards, the
                                                                                                                // reverse of the image fill branch near the top,
                                                                                                                // which hides first.
                                                                                                                if (Intrinsics.areEqual(clickedButton, circleStrokeColorButton)) {
                                                                                                                    ColorPickerFragment.newInstance().show(
                                                                                                                            activity.getSupportFragmentManager(), "circleStokecolor");
                                                                                                                    activity.hideAllSliders();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The circle fill colour field is a separate button
                                                                                                                // from the image fill colour field at the top of the
                                                                                                                // chain; both open a picker, under tags that differ
                                                                                                                // only in letter case.
                                                                                                                CustomToolButton circleFillColorButton = activity.circleFillColorButton;
                                                                                                                if (circleFillColorButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("circleFillColor");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                if (Intrinsics.areEqual(clickedButton, circleFillColorButton)) {
                                                                                                                    ColorPickerFragment.newInstance().show(
                                                                                                                            activity.getSupportFragmentManager(), "circleFillcolor");
                                                                                                                    activity.hideAllSliders();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The circle radius button is compared only after
                                                                                                                // every circle colour and alpha check.
                                                                                                                CustomToolButton circleRadiusButton = activity.circleRadiusButton;
                                                                                                                if (circleRadiusButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("circleRadius");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Circle radius sets its range inline, with a lower
                                                                                                                // bound fixed at 3 and an upper bound taken from the
                                                                                                                // stamp view's current width.
                                                                                                                if (Intrinsics.areEqual(clickedButton, circleRadiusButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View circleRadiusSlider = activity.circleRadiusSlider;
                                                                                                                    if (circleRadiusSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("circleradiusSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    circleRadiusSlider.setVisibility(View.VISIBLE);
                                                                                                                    Slider slider2 = activity.circleRadiusSlider;
                                                                                                                    if (slider2 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("circleradiusSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // valueFrom is set to 3 before valueTo is computed,
                                                                                                                    // so for a short moment the slider holds the new
                                                                                                                    // lower bound with the previous upper bound.
                                                                                                                    slider2.setValueFrom(3.0f);
                                                                                                                    StampView stampView = activity.stampView;
                                                                                                                    if (stampView == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The top of the range is half the stamp view's
                                                                                                                    // width, rounded down by integer division, minus 10:
                                                                                                                    // a view 801 pixels wide gives 400 - 10 = 390.
                                                                                                                    // Widths below 28 give a top of 3 or less, not above
                                                                                                                    // the lower bound of 3. The width is read at click
                                                                                                                    // time, so a view not yet laid out reports 0 and
                                                                                                                    // gives -10.
                                                                                                                    slider2.setValueTo((float) (stampView.getWidth() / 2) - 10);
                                                                                                                    slider2.addOnChangeListener(new SliderChangeListener(23, activity));
                                                                                                                    return;
                                                                                                                }
                                                                                                                // Circle stroke, polygon stroke, polygon radius,
                                                                                                                // polygon rotate and the polygon side sliders all
                                                                                                                // follow the same pattern: hide all sliders, show
                                                                                                                // one, then call its activity setup method.
                                                                                                                CustomToolButton circleStrokeButton = activity.circleStrokeButton;
                                                                                                                if (circleStrokeButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("circleStroke");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Shows the circle stroke slider before
                                                                                                                // setupCircleStrokeSlider runs; a null slider field
                                                                                                                // throws before setup.
                                                                                                                if (Intrinsics.areEqual(clickedButton, circleStrokeButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View cirStrokeSlider = activity.circleStrokeSlider;
                                                                                                                    if (cirStrokeSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("circlestokeSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    cirStrokeSlider.setVisibility(View.VISIBLE);
                                                                                                                    activity.setupCircleStrokeSlider();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The polygon stroke button's null message reads
                                                                                                                // polygontrokeButton, which differs from the field
                                                                                                                // name polygonStrokeButton; search by field name
                                                                                                                // when tracing the failure.
                                                                                                                CustomToolButton polygonStrokeButton = activity.polygonStrokeButton;
                                                                                                                if (polygonStrokeButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygontrokeButton");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Shows the polygon stroke slider and hands its
                                                                                                                // configuration to setupPolygonStrokeSlider.
                                                                                                                if (Intrinsics.areEqual(clickedButton, polygonStrokeButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View polStrokeSlider = activity.polygonStrokeSlider;
                                                                                                                    if (polStrokeSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("polygonstrokeSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    polStrokeSlider.setVisibility(View.VISIBLE);
                                                                                                                    activity.setupPolygonStrokeSlider();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // Polygon radius follows the same show-then-setup
                                                                                                                // order as polygon stroke.
                                                                                                                CustomToolButton polygonRadiusButton = activity.polygonRadiusButton;
                                                                                                                if (polygonRadiusButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygonradiusButton");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                if (Intrinsics.areEqual(clickedButton, polygonRadiusButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View polRadiusSlider = activity.polygonRadiusSlider;
                                                                                                                    if (polRadiusSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("polygonradiusSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    polRadiusSlider.setVisibility(View.VISIBLE);
                                                                                                                    activity.setupPolygonRadiusSlider();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The polygon align button is compared after the
                                                                                                                // polygon slider buttons above it.
                                                                                                                CustomToolButton polygonAlignButton = activity.polygonAlignButton;
                                                                                                                if (polygonAlignButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygonalign");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Centres the polygon stamp in the stamp view by
                                                                                                                // moving it to the view's midpoint and posting the
                                                                                                                // same object back to its LiveData.
                                                                                                                if (Intrinsics.areEqual(clickedButton, polygonAlignButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    // The view model is fetched before the stamp view's
                                                                                                                    // null check, so it is obtained even on a click that
                                                                                                                    // then fails on a null stamp view.
                                                                                                                    StampEditorViewModel stampEditorViewModel = activity.getStampEditorViewModel();
                                                                                                                    StampView stampView = activity.stampView;
                                                                                                                    if (stampView == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Integer division drops the odd pixel: a 1081 by
                                                                                                                    // 720 view gives the point (540, 360), which is then
                                                                                                                    // converted to float for PointF.
                                                                                                                    int centerX = stampView.getWidth() / 2;
                                                                                                                    StampView stampView2 = activity.stampView;
                                                                                                                    if (stampView2 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    int centerY = stampView2.getHeight() / 2;
                                                                                                                    MutableLiveData shareLiveData = stampEditorViewModel.polygonStampLiveData;
                                                                                                                    // When the LiveData holds no polygon nothing moves,
                                                                                                                    // and the click ends with only the sliders hidden.
                                                                                                                    StampPolygon polygon = (StampPolygon) shareLiveData.getValue();
                                                                                                                    if (polygon != null) {
                                                                                                                        // centre the polygon in the stamp view
                                                                                                                        polygon.setPosition(new PointF((float) centerX, (float) centerY));
                                                                                                                        // setValue with the same, now changed object still
                                                                                                                        // notifies every active observer, and that
                                                                                                                        // notification is what carries the new position to
                                                                                                                        // them; setPosition alone changes the object without
                                                                                                                        // telling anyone. setValue must run on the main
                                                                                                                        // thread, where onClick is called.
                                                                                                                        shareLiveData.setValue(polygon);
                                                                                                                    }
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The polygon line break button is compared after
                                                                                                                // align.
                                                                                                                CustomToolButton polygonLineBreakButton = activity.polygonLineBreakButton;
                                                                                                                if (polygonLineBreakButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygonLineBreak");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Polygon line break configures its slider inline:
                                                                                                                // range 0 to 360 and a SliderChangeListener with
                                                                                                                // selector 19.
                                                                                                                if (Intrinsics.areEqual(clickedButton, polygonLineBreakButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View dottedPolSlider = activity.dottedPolygonSlider;
                                                                                                                    if (dottedPolSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("dottedPolygonSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    dottedPolSlider.setVisibility(View.VISIBLE);
                                                                                                                    // The local is typed View, so the cast is needed to
                                                                                                                    // reach the range setters; the field must hold a
                                                                                                                    // Slider or this throws ClassCastException.
                                                                                                                    Slider slider3 = (Slider) dottedPolSlider;
                                                                                                                    slider3.setValueFrom(0.0f);
                                                                                                                    slider3.setValueTo(360.0f);
                                                                                                                    slider3.addOnChangeListener(new SliderChangeListener(19, activity));
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The polygon rotate button is compared after line
                                                                                                                // break.
                                                                                                                CustomToolButton polygonRotateButton = activity.polygonRotateButton;
                                                                                                                if (polygonRotateButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygonRotateButton");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Polygon rotation is shown and then configured by
                                                                                                                // setupPolygonRotationSlider, unlike the inline
                                                                                                                // range used for rectangle rotation.
                                                                                                                if (Intrinsics.areEqual(clickedButton, polygonRotateButton)) {
                                                                                                                    activity.hideAllSliders();
                                                                                                                    View polRotationSlider = activity.polygonRotationSlider;
                                                                                                                    if (polRotationSlider == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("polygonrotationSlider");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    polRotationSlider.setVisibility(View.VISIBLE);
                                                                                                                    activity.setupPolygonRotationSlider();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // The polygon stroke colour button is read and
                                                                                                                // null-checked even though a match only skips the
                                                                                                                // block that follows.
                                                                                                                CustomToolButton polygonStrokeColorButton = activity.polygonStrokeColorButton;
                                                                                                                if (polygonStrokeColorButton == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("polygonStrokeColorButton");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Polygon stroke colour and polygon fill colour both
                                                                                                                // skip this block to the shared picker call further
                                                                                                                // down, which uses the tag PolygonStokecolor for
                                                                                                                // both.
                                                                                                                if (!Intrinsics.areEqual(clickedButton, polygonStrokeColorButton)) {
                                                                                                                    CustomToolButton polygonFillColorButton = activity.polygonFillColorButton;
                                                                                                                    if (polygonFillColorButton == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("polygonFillColorButton");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    if (!Intrinsics.areEqual(clickedButton, polygonFillColorButton)) {
                                                                                                                        // Reaching this check means neither polygon colour
                                                                                                                        // button matched, so everything from here down
                                                                                                                        // handles the remaining polygon, circle, rectangle
                                                                                                                        // and sheet tools.
                                                                                                                        CustomToolButton polygonSideButton = activity.polygonSideButton;
                                                                                                                        if (polygonSideButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("polygonsideButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Polygon side count shows its slider and hands
                                                                                                                        // configuration to setupPolygonSideCountSlider.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, polygonSideButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View polySideCountSlider = activity.polygonSideCountSlider;
                                                                                                                            if (polySideCountSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("polygonsidecountSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            polySideCountSlider.setVisibility(View.VISIBLE);
                                                                                                                            activity.setupPolygonSideCountSlider();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The polygon side corner button is compared after
                                                                                                                        // side count.
                                                                                                                        CustomToolButton polygonSideCornerButton = activity.polygonSideCornerButton;
                                                                                                                        if (polygonSideCornerButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("polygonsideCornerButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Same show-then-setup order as side count, with
                                                                                                                        // setupPolygonSideCornerSlider.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, polygonSideCornerButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View polySideCornerSlider = activity.polygonSideCornerSlider;
                                                                                                                            if (polySideCornerSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("polygonsidecornerSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            polySideCornerSlider.setVisibility(View.VISIBLE);
                                                                                                                            activity.setupPolygonSideCornerSlider();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The circle line break button is compared only
                                                                                                                        // after every polygon tool.
                                                                                                                        CustomToolButton circleLineBreakButton = activity.circleLineBreakButton;
                                                                                                                        if (circleLineBreakButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("circleLineBreak");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Here setupDottedRadiusSlider runs before the
                                                                                                                        // slider is made visible, the reverse of the other
                                                                                                                        // setup branches, and the slider field is
                                                                                                                        // null-checked only after setup has already run.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, circleLineBreakButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            activity.setupDottedRadiusSlider();
                                                                                                                            View dottedRadiusSlider = activity.dottedRadiusSlider;
                                                                                                                            if (dottedRadiusSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("dottedradiusSlider1");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            dottedRadiusSlider.setVisibility(View.VISIBLE);
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle and polygon add buttons, like circle
                                                                                                                        // and oval, each make one activity call and return.
                                                                                                                        CustomToolButton addRectangleButton = activity.addRectangleToolButton;
                                                                                                                        if (addRectangleButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("addRectangleToolButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        if (Intrinsics.areEqual(clickedButton, addRectangleButton)) {
                                                                                                                            activity.addRectangleStamp();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The add polygon button is compared after add
                                                                                                                        // rectangle.
                                                                                                                        CustomToolButton addPolygonButton = activity.addPolygonButton;
                                                                                                                        if (addPolygonButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("addPolygonButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        if (Intrinsics.areEqual(clickedButton, addPolygonButton)) {
                                                                                                                            activity.addPolygonStamp();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The add logo button is compared after every
                                                                                                                        // add-stamp button.
                                                                                                                        CustomToolButton addLogoButton = activity.addLogoToolButton;
                                                                                                                        if (addLogoButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("addLogoToolButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Builds the logo picker sheet: a four-column grid
                                                                                                                        // whose adapter replaces activity.stampAdapter, and
                                                                                                                        // an observer of StampBitmaps.logos that lives until
                                                                                                                        // the sheet is dismissed.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, addLogoButton)) {
                                                                                                                            // A new sheet is created per click, so each opening
                                                                                                                            // has its own dialog, list and observer.
                                                                                                                            BottomSheetDialog logoSheet = new BottomSheetDialog(
                                                                                                                                    activity);
                                                                                                                            // The layout is inflated from a raw resource id with
                                                                                                                            // a null parent and set as the sheet's content only
                                                                                                                            // after its list is wired.
                                                                                                                            View logoView = activity.getLayoutInflater().inflate(
                                                                                                                                    2131492917, null);
                                                                                                                            View stampListView = logoView.findViewById(
                                                                                                                                    id.rv_stamp);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(stampListView, "findViewById(...)");
                                                                                                                            RecyclerView rvStampList = (RecyclerView) stampListView;
                                                                                                                            // This ViewUpdateAction holds the sheet itself with
                                                                                                                            // selector 1 and is passed as the adapter's second
                                                                                                                            // argument, the position where the stamps sheet
                                                                                                                            // passes its SettingsSyncCallback.
                                                                                                                            ViewUpdateAction logoUpdateAction = new ViewUpdateAction(activity,
                                                                                                                                    logoSheet, 1);
                                                                                                                            // The callback is built with the activity and this
                                                                                                                            // opening's sheet, so adapter actions act on this
                                                                                                                            // dialog.
                                                                                                                            DialogActionCallback logoCallback = new DialogActionCallback(activity,
                                                                                                                                    logoSheet);
                                                                                                                            // This overwrites activity.stampAdapter, so after
                                                                                                                            // the logo sheet opens the field no longer refers to
                                                                                                                            // the stamps sheet's adapter.
                                                                                                                            activity.stampAdapter = new StampPickerAdapter(
                                                                                                                                    logoCallback, logoUpdateAction);
                                                                                                                            // Four columns per row, the same grid as the stamps
                                                                                                                            // and template sheets.
                                                                                                                            rvStampList.setLayoutManager(new GridLayoutManager(activity, 4));
                                                                                                                            StampPickerAdapter logoAdapter = activity.stampAdapter;
                                                                                                                            // stampAdapter was assigned just above from a new
                                                                                                                            // object, so this check fails only if the field is
                                                                                                                            // changed in between.
                                                                                                                            if (logoAdapter == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("stampAdapter");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rvStampList.setAdapter(logoAdapter);
                                                                                                                            // ToolPanelSync with selector 9 receives logo
                                                                                                                            // updates through an ObserverDelegate. Unlike the
                                                                                                                            // font sheet, nothing here removes observers by
                                                                                                                            // owner; only this one observer is removed, on
                                                                                                                            // dismiss.
                                                                                                                            ToolPanelSync toolPanelSync = new ToolPanelSync(9, activity);
                                                                                                                            ObserverDelegate logoObserver = new ObserverDelegate(2, toolPanelSync);
                                                                                                                            // StampBitmaps.logos is observed with the activity
                                                                                                                            // as owner; a value it already holds reaches the
                                                                                                                            // observer as soon as the activity is active.
                                                                                                                            StampBitmaps.logos.observe(activity, logoObserver);
                                                                                                                            // The dismiss listener removes exactly this
                                                                                                                            // opening's observer, leaving observers from any
                                                                                                                            // other opening in place.
                                                                                                                            logoSheet.setOnDismissListener(dialog -> StampBitmaps.logos.removeObserver(logoObserver));
                                                                                                                            // setContentView comes after the list is wired but
                                                                                                                            // before show; the list only gets its sheet layout
                                                                                                                            // parameters at this call.
                                                                                                                            logoSheet.setContentView(logoView);
                                                                                                                            logoSheet.show();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The add shape button is compared after add logo.
                                                                                                                        CustomToolButton addShapeButton = activity.addShapeToolButton;
                                                                                                                        if (addShapeButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("addShapeToolButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Opens the shape chooser: a close button and four
                                                                                                                        // shape buttons, all tied to the same new dialog.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, addShapeButton)) {
                                                                                                                            BottomSheetDialog loadingDialog4 = new BottomSheetDialog(
                                                                                                                                    activity);
                                                                                                                            // The shape layout is inflated with a null parent
                                                                                                                            // and its buttons are looked up before it is set as
                                                                                                                            // the sheet's content.
                                                                                                                            View shapeView = activity.getLayoutInflater().inflate(
                                                                                                                                    2131492916, null);
                                                                                                                            // The close button gets DialogDismissListener with
                                                                                                                            // selector 1, while the template sheet's close
                                                                                                                            // button uses selector 0; the cast to Button fails
                                                                                                                            // if btn_close is another type.
                                                                                                                            View closeView = shapeView.findViewById(id.btn_close);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
                                                                                                                            ((Button) closeView).setOnClickListener(new DialogDismissListener(loadingDialog4, 1));
                                                                                                                            // The four shape buttons differ only in the index
                                                                                                                            // passed to DialogActionClickListener, 0 for
                                                                                                                            // tbtn_Shape1 through 3 for tbtn_Shape4, so adding a
                                                                                                                            // fifth shape means a new id and index 4.
                                                                                                                            View shape1 = shapeView.findViewById(id.tbtn_Shape1);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(shape1, "findViewById(...)");
                                                                                                                            ((CustomToolButton) shape1).setOnClickListener(
                                                                                                                                    new DialogActionClickListener(activity, loadingDialog4, 0));
                                                                                                                            View shape2 = shapeView.findViewById(id.tbtn_Shape2);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(shape2, "findViewById(...)");
                                                                                                                            ((CustomToolButton) shape2).setOnClickListener(
                                                                                                                                    new DialogActionClickListener(activity, loadingDialog4, 1));
                                                                                                                            View shape3 = shapeView.findViewById(id.tbtn_Shape3);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(shape3, "findViewById(...)");
                                                                                                                            ((CustomToolButton) shape3).setOnClickListener(
                                                                                                                                    new DialogActionClickListener(activity, loadingDialog4, 2));
                                                                                                                            View shape4 = shapeView.findViewById(id.tbtn_Shape4);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(shape4, "findViewById(...)");
                                                                                                                            ((CustomToolButton) shape4).setOnClickListener(
                                                                                                                                    new DialogActionClickListener(activity, loadingDialog4, 3));
                                                                                                                            // The content view is set only after all five
                                                                                                                            // listeners are attached.
                                                                                                                            loadingDialog4.setContentView(shapeView);
                                                                                                                            loadingDialog4.show();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle stroke, radius and height branches
                                                                                                                        // use activity setup methods; rectangle rotation,
                                                                                                                        // alpha, line break and corner configure their
                                                                                                                        // sliders inline with fixed ranges.
                                                                                                                        CustomToolButton rectangleStrokeButton = activity.rectangleStrokeButton;
                                                                                                                        if (rectangleStrokeButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleStroke");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Shows the rectangle stroke slider, then calls
                                                                                                                        // setupRectangleStrokeSlider.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleStrokeButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectStrokeSlider = activity.rectangleStrokeSlider;
                                                                                                                            if (rectStrokeSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectanglestrokeSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectStrokeSlider.setVisibility(View.VISIBLE);
                                                                                                                            activity.setupRectangleStrokeSlider();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle radius button is compared after
                                                                                                                        // rectangle stroke.
                                                                                                                        CustomToolButton rectangleRadiusButton = activity.rectangleRadiusButton;
                                                                                                                        if (rectangleRadiusButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleRadius");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Same show-then-setup order, with
                                                                                                                        // setupRectangleRadiusSlider.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleRadiusButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectRadiusSlider = activity.rectangleRadiusSlider;
                                                                                                                            if (rectRadiusSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectangleradiusSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectRadiusSlider.setVisibility(View.VISIBLE);
                                                                                                                            activity.setupRectangleRadiusSlider();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle height button's null message for its
                                                                                                                        // slider reads rectangleraHieghtSlider; the field
                                                                                                                        // itself is rectangleHeightSlider.
                                                                                                                        CustomToolButton rectangleHeightButton = activity.rectangleHeightButton;
                                                                                                                        if (rectangleHeightButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleHeight");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Shows the rectangle height slider and hands
                                                                                                                        // configuration to setupRectangleHeightSlider.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleHeightButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectHeightSlider = activity.rectangleHeightSlider;
                                                                                                                            if (rectHeightSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectangleraHieghtSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectHeightSlider.setVisibility(View.VISIBLE);
                                                                                                                            activity.setupRectangleHeightSlider();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle rotate button is compared after
                                                                                                                        // rectangle height.
                                                                                                                        CustomToolButton rectangleRotateButton = activity.rectangleRotateButton;
                                                                                                                        if (rectangleRotateButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleRotate");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Rectangle rotation spans 0 to 360 with listener
                                                                                                                        // selector 24; the range is applied again on every
                                                                                                                        // click.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleRotateButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectRotationSlider = activity.rectangleRotationSlider;
                                                                                                                            if (rectRotationSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectangleRotationSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectRotationSlider.setVisibility(View.VISIBLE);
                                                                                                                            Slider slider4 = activity.rectangleRotationSlider;
                                                                                                                            if (slider4 == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectangleRotationSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // The lower bound is set before the upper bound, as
                                                                                                                            // in every inline slider setup in this method.
                                                                                                                            slider4.setValueFrom(0.0f);
                                                                                                                            slider4.setValueTo(360.0f);
                                                                                                                            slider4.addOnChangeListener(new SliderChangeListener(24, activity));
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle alpha button is compared after
                                                                                                                        // rectangle rotation.
                                                                                                                        CustomToolButton rectangleAlphaButton = activity.rectangleAlphaButton;
                                                                                                                        if (rectangleAlphaButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleAlpha");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Rectangle alpha uses the same 0 to 255 range as
                                                                                                                        // polygon alpha, with listener selector 20.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleAlphaButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectAlphaSlider = activity.rectangleAlphaSlider;
                                                                                                                            if (rectAlphaSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectangleAlphaSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectAlphaSlider.setVisibility(View.VISIBLE);
                                                                                                                            Slider slider5 = activity.rectangleAlphaSlider;
                                                                                                                            if (slider5 == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectangleAlphaSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // The current value is not touched, so it must
                                                                                                                            // already lie within 0 to 255.
                                                                                                                            slider5.setValueFrom(0.0f);
                                                                                                                            slider5.setValueTo(255.0f);
                                                                                                                            slider5.addOnChangeListener(new SliderChangeListener(20, activity));
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle stroke colour button is compared
                                                                                                                        // after rectangle alpha.
                                                                                                                        CustomToolButton rectangleStrokeColorButton = activity.rectangleStrokeColorButton;
                                                                                                                        if (rectangleStrokeColorButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleStrokeColor");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Rectangle stroke and fill colour open the picker
                                                                                                                        // under the tags RectangleStokecolor and
                                                                                                                        // RectangleFillColor, then hide sliders, the same
                                                                                                                        // order as the circle colour branches.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleStrokeColorButton)) {
                                                                                                                            ColorPickerFragment.newInstance().show(
                                                                                                                                    activity.getSupportFragmentManager(), "RectangleStokecolor");
                                                                                                                            activity.hideAllSliders();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle fill colour button is compared after
                                                                                                                        // rectangle stroke colour.
                                                                                                                        CustomToolButton rectangleFillColorButton = activity.rectangleFillColorButton;
                                                                                                                        if (rectangleFillColorButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleFillColor");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleFillColorButton)) {
                                                                                                                            ColorPickerFragment.newInstance().show(
                                                                                                                                    activity.getSupportFragmentManager(), "RectangleFillColor");
                                                                                                                            activity.hideAllSliders();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle line break button is compared after
                                                                                                                        // both rectangle colour buttons.
                                                                                                                        CustomToolButton rectangleLineBreakButton = activity.rectangleLineBreakButton;
                                                                                                                        if (rectangleLineBreakButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleLineBreak");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Rectangle line break uses a 0 to 360 range with
                                                                                                                        // listener selector 25, the same range as polygon
                                                                                                                        // line break.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleLineBreakButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectLineBreakSlider = activity.rectangleLineBreakSlider;
                                                                                                                            if (rectLineBreakSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectanglerLineBreakSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectLineBreakSlider.setVisibility(View.VISIBLE);
                                                                                                                            Slider slider6 = activity.rectangleLineBreakSlider;
                                                                                                                            if (slider6 == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectanglerLineBreakSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // The range is set after the slider is shown, so the
                                                                                                                            // first frame may use the previous range.
                                                                                                                            slider6.setValueFrom(0.0f);
                                                                                                                            slider6.setValueTo(360.0f);
                                                                                                                            slider6.addOnChangeListener(new SliderChangeListener(25, activity));
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle corner button is compared after
                                                                                                                        // rectangle line break.
                                                                                                                        CustomToolButton rectangleCornerButton = activity.rectangleCornerButton;
                                                                                                                        if (rectangleCornerButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleCorner");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Rectangle corner uses a 0 to 360 range with
                                                                                                                        // listener selector 21.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleCornerButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            View rectCornerSlider = activity.rectangleCornerSlider;
                                                                                                                            if (rectCornerSlider == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectanglecornerRaduisSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            rectCornerSlider.setVisibility(View.VISIBLE);
                                                                                                                            Slider slider7 = activity.rectangleCornerSlider;
                                                                                                                            if (slider7 == null) {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("rectanglecornerRaduisSlider");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // Same 0 to 360 range as rotation and line break;
                                                                                                                            // the current value must already lie inside it.
                                                                                                                            slider7.setValueFrom(0.0f);
                                                                                                                            slider7.setValueTo(360.0f);
                                                                                                                            slider7.addOnChangeListener(new SliderChangeListener(21, activity));
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The rectangle shadow button is compared after
                                                                                                                        // rectangle corner, near the end of the chain.
                                                                                                                        CustomToolButton rectangleShadowButton = activity.rectangleShadowButton;
                                                                                                                        if (rectangleShadowButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("rectangleShadow");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Rectangle shadow reaches the same adjust fragment
                                                                                                                        // as the other shadow buttons, but through its own
                                                                                                                        // check here rather than through the negated tests
                                                                                                                        // higher up.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, rectangleShadowButton)) {
                                                                                                                            activity.hideAllSliders();
                                                                                                                            new StampAdjustFragment().show(activity.getSupportFragmentManager(), null);
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        // The template button is the last one compared; a
                                                                                                                        // click that passes this check without matching does
                                                                                                                        // nothing further.
                                                                                                                        CustomToolButton selectTemplateButton = activity.selectStampsTemplateToolButton;
                                                                                                                        if (selectTemplateButton == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("selectStampsTemplateToolButton");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Opens the template chooser: a four-column grid of
                                                                                                                        // the preview names found under the
                                                                                                                        // templates/stamppreviews asset folder, with a
                                                                                                                        // StampLoader tied to this sheet.
                                                                                                                        if (Intrinsics.areEqual(clickedButton, selectTemplateButton)) {
                                                                                                                            // A new sheet is created per click, so each opening
                                                                                                                            // gets its own loader and close listener.
                                                                                                                            BottomSheetDialog loadingDialog5 = new BottomSheetDialog(
                                                                                                                                    activity);
                                                                                                                            // The template layout is inflated with a null parent
                                                                                                                            // and set as the sheet's content just before show.
                                                                                                                            View templateView = activity.getLayoutInflater().inflate(
                                                                                                                                    2131492921, null);
                                                                                                                            View closeView = templateView.findViewById(
                                                                                                                                    id.btn_close);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
                                                                                                                            // The cast to Button fails with ClassCastException
                                                                                                                            // if btn_close is another type of view.
                                                                                                                            Button closeButton = (Button) closeView;
                                                                                                                            File filesDir = activity.getApplication().getFilesDir();
                                                                                                                            String PREVIEWS_DIR_NAME = StampStore.stampsDir;
                                                                                                                            // result unused
                                                                                                                            new File(filesDir, PREVIEWS_DIR_NAME);
                                                                                                                            // The template list is null-checked before its cast
                                                                                                                            // to RecyclerView.
                                                                                                                            View templateListView = templateView.findViewById(
                                                                                                                                    id.rv_template);
                                                                                                                            Intrinsics.checkNotNullExpressionValue(templateListView, "findViewById(...)");
                                                                                                                            RecyclerView recyclerView = (RecyclerView) templateListView;
                                                                                                                            // AssetManager.list returns the entry names of the
                                                                                                                            // folder, not full paths. It can throw IOException,
                                                                                                                            // which the catch at the end of onClick passes on
                                                                                                                            // unchanged. An empty array still builds an adapter,
                                                                                                                            // just with nothing to show.
                                                                                                                            String[] stampPreviews = activity.getAssets().list("templates/stamppreviews");
                                                                                                                            TemplateAdapter templateAdapter;
                                                                                                                            // Only a null result skips the adapter.
                                                                                                                            // setAdapter(null) then leaves the grid without an
                                                                                                                            // adapter, so the sheet opens with an empty list
                                                                                                                            // rather than failing.
                                                                                                                            if (stampPreviews != null) {
                                                                                                                                // StampLoader holds the sheet with selector 1, so
                                                                                                                                // its work is tied to this opening's dialog.
                                                                                                                                StampLoader stampLoader = new StampLoader(activity, loadingDialog5, 1);
                                                                                                                                templateAdapter = new TemplateAdapter(activity, stampPreviews, stampLoader);
                                                                                                                            } else {
                                                                                                                                templateAdapter = null;
                                                                                                                            }
                                                                                                                            // Four columns per row, the same grid as the stamps
                                                                                                                            // and logo sheets.
                                                                                                                            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                                                                                                                            recyclerView.setAdapter(templateAdapter);
                                                                                                                            // The close button gets DialogDismissListener with
                                                                                                                            // selector 0 and this opening's sheet.
                                                                                                                            closeButton.setOnClickListener(new DialogDismissListener(loadingDialog5, 0));
                                                                                                                            loadingDialog5.setContentView(templateView);
                                                                                                                            // The sheet is shown only after the list, adapter
                                                                                                                            // and close listener are in place.
                                                                                                                            loadingDialog5.show();
                                                                                                                        }
                                                                                                                        // A click that matched no button in this block ends
                                                                                                                        // here with no action; the only visible effect is
                                                                                                                        // the selection reset at the top when resetSelection
                                                                                                                        // is true.
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                                // Reached by the polygon stroke colour and polygon
                                                                                                                // fill colour buttons; the picker opens before
                                                                                                                // sliders are hidden.
                                                                                                                ColorPickerFragment.newInstance().show(
                                                                                                                        activity.getSupportFragmentManager(), "PolygonStokecolor");
                                                                                                                activity.hideAllSliders();
                                                                                                                return;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached by the circle, polygon and image shadow
                                                                                                    // buttons, which skip every check above through
                                                                                                    // their negated tests.
                                                                                                    activity.hideAllSliders();
                                                                                                    new StampAdjustFragment().show(activity.getSupportFragmentManager(), null);
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                            // Only the add text and add rounded text buttons
                                                                                            // arrive here; the rounded text button field is read
                                                                                            // again to tell the two apart.
                                                                                            CustomToolButton roundedTextButton = activity.addRoundedTextToolButton;
                                                                                            if (roundedTextButton == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("addRoundedTextToolButton");
                                                                                                throw null;
                                                                                            }
                                                                                            // isDirty is set on every arrival: true for the
                                                                                            // rounded text button and false for the plain add
                                                                                            // text button, so it records which of the two opened
                                                                                            // the editor last.
                                                                                            activity.isDirty = Intrinsics.areEqual(clickedButton, roundedTextButton);
                                                                                            // Rounded text hides the underline and
                                                                                            // strike-through buttons and plain text shows them
                                                                                            // again, so their visibility always follows the last
                                                                                            // add text choice.
                                                                                            if (activity.isDirty) {
                                                                                                // A null underline button field throws before the
                                                                                                // strike-through button is touched, leaving the two
                                                                                                // buttons in different states.
                                                                                                View underlineTextButton = activity.underlineTextButton;
                                                                                                if (underlineTextButton != null) {
                                                                                                    underlineTextButton.setVisibility(View.GONE);
                                                                                                    View strikeThroughView2 = activity.strikeThroughTextButton;
                                                                                                    if (strikeThroughView2 != null) {
                                                                                                        strikeThroughView2.setVisibility(View.GONE);

                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                                                                                                        throw null;
                                                                                                    }

                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                                                                                                    throw null;
                                                                                                }

                                                                                            } else {
                                                                                                // The styleButton local is reused for both fields,
                                                                                                // first the underline button and then the
                                                                                                // strike-through button.
                                                                                                View styleButton = activity.underlineTextButton;
                                                                                                if (styleButton != null) {
                                                                                                    styleButton.setVisibility(View.VISIBLE);
                                                                                                    styleButton = activity.strikeThroughTextButton;
                                                                                                    if (styleButton != null) {
                                                                                                        styleButton.setVisibility(View.VISIBLE);
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                                                                                                        throw null;
                                                                                                    }

                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                                                                                                    throw null;
                                                                                                }

                                                                                            }

                                                                                            // Both add text buttons end by opening the text
                                                                                            // editor with an empty string, after the style
                                                                                            // buttons have been set for the chosen kind of text.
                                                                                            activity.openTextEditor("");
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Every Throwable, checked or not, leaves onClick as the same object. rethrow$ throws
            // it itself; the throw keyword in front only satisfies Java, because the helper is
            // declared to return a RuntimeException.
            throw rethrow$(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from AssetManager.list) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable exception) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original exception
        // object is thrown as it is. Because T is inferred as an unchecked type at the call site,
        // the caller needs no throws clause.
        throw (T) exception;
    }
}
