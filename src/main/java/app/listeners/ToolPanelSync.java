/*
 * Mirrors editor events into StampMakerActivity's views, with each instance fixed to one mode.
 * Mode 0 handles a back press and 1 launches loading of a picked stamp asset on the main
 * dispatcher. Mode 2 clears the canvas stamp when given false, and 3 sets the canvas background
 * color. Modes 4 to 8 copy a selected circle, polygon, rectangle, image or text item into its tool
 * sliders and buttons and then redraw, 9 hands a new list to the stamp picker, and any other mode
 * clears the selection or refreshes its tools. Views come from the activity's lateinit fields, and
 * an unset one throws, which mode 0 swallows entirely and mode 8 only around its color icon.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import androidx.activity.OnBackPressedCallback;
import app.stamps.ShapeDrawableBuilder;
import app.stamps.StampAsset;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.CustomToolButton;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampItem;
import stamp.StampPickerAdapter;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

/**
 * Implementing Kotlin's Function1 lets one class serve as each of these callbacks, with the
 * argument arriving untyped as Object.
 */
public final class ToolPanelSync implements Function1 {
    /**
     * Also fixes the argument type: OnBackPressedCallback for 0, StampAsset for 1, Boolean for 2
     * and the default, Integer for 3, the matching stamp item or null for 4 to 8, and List for 9.
     */
    public final int mode;
    /**
     * Owner of every view, adapter and helper this class touches; each invoke reads its fields
     * afresh rather than caching them.
     */
    public final StampMakerActivity activity;

    public ToolPanelSync(int mode, StampMakerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Returns Unit from every branch, so the result carries nothing and callers rely only on the
     * side effects.
     */
    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        StampMakerActivity stampMakerActivity = this.activity;
        // Each case casts value before touching any view, so a value of the wrong type throws
        // ClassCastException with the editor unchanged.
        switch (this.mode) {
            case 0: {
                // Back press: close the layers preview, else drop the selection, else the default handling.
                OnBackPressedCallback backHandler = (OnBackPressedCallback) value;
                // checkNotNullParameter throws for a null callback before the try is entered, so
                // that failure is not swallowed.
                Intrinsics.checkNotNullParameter(backHandler, "$this$addCallback");
                try {
                    // The preview is read first, so if it is unset the catch below ends the press
                    // with no dialog and no deselection.
                    View layersPreview = stampMakerActivity.layersPreview;
                    if (layersPreview == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layersPreview");
                        throw null;
                    }
                    // An open preview wins: it is hidden and the selection is left alone for this
                    // press.
                    if (layersPreview.getVisibility() == View.VISIBLE) {
                        stampMakerActivity.hideLayersPreview();
                    } else {
                        // stampView is required from here on, and if it is unset the catch also
                        // ends the press without a dialog.
                        StampView stampView = stampMakerActivity.stampView;
                        if (stampView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        // A null index means nothing is selected and leads straight to the confirm
                        // dialog.
                        Number selectedStampIndex = stampView.getSelectedStampIndex();
                        if (selectedStampIndex != null) {
                            // The index is used on getStampsToDraw without a bounds check; an
                            // index past the list's end throws and the catch ends the press
                            // silently.
                            int index = selectedStampIndex.intValue();
                            StampView indexedStampView = stampMakerActivity.stampView;
                            if (indexedStampView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            // A locked item is treated like no selection: if index 2 is locked,
                            // the press skips the deselect branch and shows the confirm dialog
                            // instead.
                            if (!((StampItem) indexedStampView.getStampsToDraw().get(index)).locked) {
                                StampView selectionView = stampMakerActivity.stampView;
                                if (selectionView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                    throw null;
                                }
                                // Clearing the index and invalidating removes the highlight on the
                                // next draw. clearSelection then resets the activity's tools, and
                                // the early return keeps the dialog from also appearing.
                                selectionView.selectedStampIndex = null;
                                selectionView.invalidate();
                                stampMakerActivity.clearSelection();
                                return unit;
                            }
                        }
                        // Reached when nothing is selected or the selected item is locked.
                        stampMakerActivity.showConfirmDialog();
                    }
                } catch (Exception e) {
                }
                return unit;
            }
            // Only launches the load, so invoke returns Unit at once, before the asset's bitmap is
            // ready.
            case 1: {
                StampAsset stampAsset = (StampAsset) value;
                // A new scope on the main dispatcher is made for each call and not kept, so
                // nothing here can cancel the load. StampBitmapLoadTask gets the asset and the
                // activity and runs its suspending load as the coroutine body.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StampBitmapLoadTask(stampAsset, stampMakerActivity).load(continuation));
                return unit;
            }
            case 2: {
                // Only false clears the canvas stamp; true leaves it as is, and a null value
                // throws on unboxing.
                if (!((Boolean) value).booleanValue()) {
                    StampView stampView = stampMakerActivity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    stampView.setStamp(null);
                }
                return unit;
            }
            case 3: {
                Integer color = (Integer) value;
                View view = stampMakerActivity.stampView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // A null color throws NullPointerException here, before the background changes.
                Intrinsics.checkNotNull(color);
                // The int is an ARGB color, so 0xFF000000 gives an opaque black background behind
                // the stamps.
                view.setBackgroundColor(color.intValue());
                return unit;
            }
            case 4: {
                CircleStampItem circleStampItem = (CircleStampItem) value;
                // A null item means no circle is selected, so the sliders keep their values and
                // only the redraw below runs; modes 5 to 7 follow the same rule.
                if (circleStampItem != null) {
                    Slider circleStrokeSlider = stampMakerActivity.circleStrokeSlider;
                    if (circleStrokeSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("circlestokeSlider");
                        throw null;
                    }
                    // Values are copied without clamping, so each must already fit its slider's
                    // range; of all the sliders filled here, only the text radius is clamped.
                    circleStrokeSlider.setValue(circleStampItem.strokeWidth);
                    Slider circleRadiusSlider = stampMakerActivity.circleRadiusSlider;
                    if (circleRadiusSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("circleradiusSlider");
                        throw null;
                    }
                    circleRadiusSlider.setValue(circleStampItem.radius);
                    Slider dottedRadiusSlider = stampMakerActivity.dottedRadiusSlider;
                    if (dottedRadiusSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dottedradiusSlider1");
                        throw null;
                    }
                    dottedRadiusSlider.setValue(circleStampItem.dashLength);
                }
                View view = stampMakerActivity.stampView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // The redraw runs whether or not an item arrived, so losing the selection still
                // repaints the canvas.
                view.invalidate();
                return unit;
            }
            case 5: {
                StampPolygon stampPolygon = (StampPolygon) value;
                if (stampPolygon != null) {
                    Slider polygonSideCountSlider = stampMakerActivity.polygonSideCountSlider;
                    if (polygonSideCountSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonsidecountSlider");
                        throw null;
                    }
                    // If a later slider field is unset, the sliders set before it keep their new
                    // values and the redraw below is skipped.
                    polygonSideCountSlider.setValue(stampPolygon.sides);
                    Slider polygonStrokeSlider = stampMakerActivity.polygonStrokeSlider;
                    if (polygonStrokeSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonstrokeSlider");
                        throw null;
                    }
                    polygonStrokeSlider.setValue(stampPolygon.strokeWidth);
                    Slider polygonRadiusSlider = stampMakerActivity.polygonRadiusSlider;
                    if (polygonRadiusSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonradiusSlider");
                        throw null;
                    }
                    polygonRadiusSlider.setValue(stampPolygon.radius);
                    Slider polygonSideCornerSlider = stampMakerActivity.polygonSideCornerSlider;
                    if (polygonSideCornerSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonsidecornerSlider");
                        throw null;
                    }
                    // innerRadius goes to the slider held in polygonSideCornerSlider; strokeDotted
                    // and alpha follow, copied as stored.
                    polygonSideCornerSlider.setValue(stampPolygon.innerRadius);
                    Slider polygonRotationSlider = stampMakerActivity.polygonRotationSlider;
                    if (polygonRotationSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonrotationSlider");
                        throw null;
                    }
                    // Rotation is wrapped into 0 to 360 before the int cast, since Java's % keeps
                    // the sign. For example, -90 gives -90 + 360 = 270, 725 gives 5 + 360 = 365
                    // and then 5, and 12.7 is truncated to 12.
                    float fullTurn = 360;
                    polygonRotationSlider.setValue((int) ((stampPolygon.rotation % fullTurn + fullTurn) % fullTurn));
                    Slider dottedPolygonSlider = stampMakerActivity.dottedPolygonSlider;
                    if (dottedPolygonSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dottedPolygonSlider");
                        throw null;
                    }
                    dottedPolygonSlider.setValue(stampPolygon.strokeDotted);
                    Slider polygonAlphaSlider = stampMakerActivity.polygonAlphaSlider;
                    if (polygonAlphaSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonAlphaSlider");
                        throw null;
                    }
                    polygonAlphaSlider.setValue(stampPolygon.alpha);
                    // A fresh icon is built for each selection, tinting the element named fill
                    // with the polygon's color, and then placed on the fill color button.
                    ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(stampMakerActivity, 2131231057);
                    shapeDrawableBuilder.setPathColor(stampPolygon.color, "fill");
                    Drawable drawable = shapeDrawableBuilder.build();
                    CustomToolButton polygonFillColorButton = stampMakerActivity.polygonFillColorButton;
                    if (polygonFillColorButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonFillColorButton");
                        throw null;
                    }
                    // The button changes last, so an unset field earlier in this block leaves the
                    // old icon showing.
                    polygonFillColorButton.setImage(drawable);
                }
                View view = stampMakerActivity.stampView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                view.invalidate();
                return unit;
            }
            case 6: {
                // Rectangle values come through getters rather than fields but are copied the same
                // way.
                StampRectangle stampRectangle = (StampRectangle) value;
                if (stampRectangle != null) {
                    Slider rectangleRadiusSlider = stampMakerActivity.rectangleRadiusSlider;
                    if (rectangleRadiusSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectangleradiusSlider");
                        throw null;
                    }
                    // The item's width feeds the slider held in rectangleRadiusSlider, while its
                    // height goes to the separate height slider below.
                    rectangleRadiusSlider.setValue(stampRectangle.getWidth());
                    Slider rectangleStrokeSlider = stampMakerActivity.rectangleStrokeSlider;
                    if (rectangleStrokeSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectanglestrokeSlider");
                        throw null;
                    }
                    rectangleStrokeSlider.setValue(stampRectangle.getStrokeWidth());
                    Slider rectangleHeightSlider = stampMakerActivity.rectangleHeightSlider;
                    if (rectangleHeightSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectangleraHieghtSlider");
                        throw null;
                    }
                    rectangleHeightSlider.setValue(stampRectangle.getHeight());
                    Slider rectangleLineBreakSlider = stampMakerActivity.rectangleLineBreakSlider;
                    if (rectangleLineBreakSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectanglerLineBreakSlider");
                        throw null;
                    }
                    rectangleLineBreakSlider.setValue(stampRectangle.getStrokeDotted());
                    Slider rectangleRotationSlider = stampMakerActivity.rectangleRotationSlider;
                    if (rectangleRotationSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectangleRotationSlider");
                        throw null;
                    }
                    // Same wrap as for polygons: an angle of -30.5 becomes -30.5 + 360 = 329.5,
                    // which the cast truncates to 329.
                    float angle = stampRectangle.getAngle();
                    float fullTurn = 360;
                    rectangleRotationSlider.setValue((int) ((angle % fullTurn + fullTurn) % fullTurn));
                    Slider rectangleCornerSlider = stampMakerActivity.rectangleCornerSlider;
                    if (rectangleCornerSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectanglecornerRaduisSlider");
                        throw null;
                    }
                    rectangleCornerSlider.setValue(stampRectangle.getCorner());
                    Slider rectangleAlphaSlider = stampMakerActivity.rectangleAlphaSlider;
                    if (rectangleAlphaSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectangleAlphaSlider");
                        throw null;
                    }
                    rectangleAlphaSlider.setValue(stampRectangle.getAlpha());
                    // Rectangle and image icons are built from the same id and tint an element
                    // named fillcolor, not fill as for polygons.
                    ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(stampMakerActivity, 2131231069);
                    shapeDrawableBuilder.setPathColor(stampRectangle.getColor(), "fillcolor");
                    Drawable drawable = shapeDrawableBuilder.build();
                    CustomToolButton rectangleFillColorButton = stampMakerActivity.rectangleFillColorButton;
                    if (rectangleFillColorButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rectangleFillColor");
                        throw null;
                    }
                    rectangleFillColorButton.setImage(drawable);
                }
                View view = stampMakerActivity.stampView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                view.invalidate();
                return unit;
            }
            case 7: {
                ImageStampItem imageStampItem = (ImageStampItem) value;
                // Images mirror only width, rotation and color, and a null item again skips to the
                // redraw.
                if (imageStampItem != null) {
                    Slider imageWidthSlider = stampMakerActivity.imageWidthSlider;
                    if (imageWidthSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageWidthSlider");
                        throw null;
                    }
                    imageWidthSlider.setValue(imageStampItem.width);
                    Slider imageRotateSlider = stampMakerActivity.imageRotateSlider;
                    if (imageRotateSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageRotateSlider");
                        throw null;
                    }
                    float fullTurn = 360;
                    // Same wrap as for polygons, so a rotation of 370 shows as 10.
                    imageRotateSlider.setValue((int) ((imageStampItem.rotation % fullTurn + fullTurn) % fullTurn));
                    ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(stampMakerActivity, 2131231069);
                    shapeDrawableBuilder.setPathColor(imageStampItem.color, "fillcolor");
                    Drawable drawable = shapeDrawableBuilder.build();
                    CustomToolButton imageFillColorButton = stampMakerActivity.imageFillColorButton;
                    if (imageFillColorButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageFillColor");
                        throw null;
                    }
                    imageFillColorButton.setImage(drawable);
                }
                View view = stampMakerActivity.stampView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                view.invalidate();
                return unit;
            }
            case 8: {
                StampText stampText = (StampText) value;
                // Like the shape modes, a text selection adds no undo snapshot. It only mirrors
                // the item's style into the toggles, sliders, curve switch and color button.
                if (stampText != null) {
                    CustomToolButton boldTextButton = stampMakerActivity.boldTextButton;
                    if (boldTextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boldTextButton");
                        throw null;
                    }
                    // Each toggle takes the item's flag directly, so a plain item turns all four
                    // off rather than keeping the previous item's state.
                    boldTextButton.setSelectedState(stampText.isBold);
                    CustomToolButton italicTextButton = stampMakerActivity.italicTextButton;
                    if (italicTextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("italicTextButton");
                        throw null;
                    }
                    italicTextButton.setSelectedState(stampText.isItalic);
                    CustomToolButton underlineTextButton = stampMakerActivity.underlineTextButton;
                    if (underlineTextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                        throw null;
                    }
                    underlineTextButton.setSelectedState(stampText.isUnderline);
                    CustomToolButton strikeThroughTextButton = stampMakerActivity.strikeThroughTextButton;
                    if (strikeThroughTextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                        throw null;
                    }
                    strikeThroughTextButton.setSelectedState(stampText.isStrikeThrough);
                    Slider textSpacingSlider = stampMakerActivity.textSpacingSlider;
                    if (textSpacingSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                        throw null;
                    }
                    textSpacingSlider.setValue(stampText.letterSpacing);
                    Slider textSizeSlider = stampMakerActivity.textSizeSlider;
                    if (textSizeSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                        throw null;
                    }
                    textSizeSlider.setValue(stampText.textSize);
                    Slider textRadiusSlider = stampMakerActivity.textRadiusSlider;
                    if (textRadiusSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                        throw null;
                    }
                    // Keep the radius inside the slider's range.
                    float radius = stampText.radius;
                    // For example, 2.0 becomes 5.0, 800 becomes 500 and 120 passes unchanged; a
                    // NaN radius fails both tests and is passed on as is.
                    if (radius < 5.0f) {
                        radius = 5.0f;
                    } else if (radius > 500.0f) {
                        radius = 500.0f;
                    }
                    textRadiusSlider.setValue(radius);
                    Slider textArcSlider = stampMakerActivity.textArcSlider;
                    if (textArcSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                        throw null;
                    }
                    textArcSlider.setValue(stampText.arc);
                    Slider textRotateSlider = stampMakerActivity.textRotateSlider;
                    if (textRotateSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                        throw null;
                    }
                    float fullTurn = 360;
                    // Text rotation uses the same wrap, so -45 shows as 315.
                    textRotateSlider.setValue((int) ((stampText.rotation % fullTurn + fullTurn) % fullTurn));
                    SwitchCompat switchTextCurveDirection = stampMakerActivity.switchTextCurveDirection;
                    if (switchTextCurveDirection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                        throw null;
                    }
                    // setChecked notifies any checked-change listener on the switch when the state
                    // flips, so such a listener also sees this programmatic update.
                    switchTextCurveDirection.setChecked(stampText.isBottomCurve);
                    // Only the color icon is guarded: a failure building or setting it, including
                    // an unset textColorPicker, is printed and the redraw still runs.
                    try {
                        ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(stampMakerActivity, 2131231096);
                        shapeDrawableBuilder.setPathColor(stampText.color, "drop");
                        Drawable drawable = shapeDrawableBuilder.build();
                        CustomToolButton textColorPicker = stampMakerActivity.textColorPicker;
                        if (textColorPicker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textColorPicker");
                            throw null;
                        }
                        textColorPicker.setImage(drawable);
                    } catch (Exception e) {
                        // The stack trace goes to standard error and the method carries on.
                        e.printStackTrace();
                    }
                } else {
                    // Without a text item the layers preview is hidden, which the shape modes do
                    // not do.
                    stampMakerActivity.hideLayersPreview();
                }
                View view = stampMakerActivity.stampView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                view.invalidate();
                return unit;
            }
            case 9: {
                List list = (List) value;
                StampPickerAdapter stampPickerAdapter = stampMakerActivity.stampAdapter;
                if (stampPickerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampAdapter");
                    throw null;
                }
                // A null list throws here before the adapter is touched, so the picker keeps its
                // previous stamps.
                Intrinsics.checkNotNull(list);
                stampPickerAdapter.setStamps(list);
                return unit;
            }
            // Modes below 0 and above 9 all land here and expect a Boolean.
            default: {
                Boolean cleared = (Boolean) value;
                // true clears the selection and false refreshes the tools for the current one,
                // while a null value throws on unboxing.
                if (cleared.booleanValue()) {
                    stampMakerActivity.clearSelection();
                } else {
                    stampMakerActivity.updateToolsForSelection();
                }
                return unit;
            }
        }
    }
}
