/*
 * Writes slider values into the item being edited in the stamp editor view model. Each instance is
 * bound to one property by its kind. It reads the current item from the matching LiveData (circle,
 * text, rectangle, polygon or image), changes that object in place and sets the same instance
 * back, so observers redraw. A missing item makes the change a no-op.
 */
package app.listeners;

import androidx.lifecycle.MutableLiveData;

import com.lorbevik.maker.creator.StampMakerActivity;

import com.google.android.material.slider.Slider;
import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

/**
 * Applies a slider value to the stamp property selected by {@code kind}
 * and republishes the edited item.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {

    /**
     * Kinds 0 to 24 each name one property; any other value falls to the default branch, the
     * rectangle's dotted stroke.
     */
    public final int kind;
    /**
     * Used only to reach the editor view model whose LiveData streams hold the edited items.
     */
    public final StampMakerActivity activity;

    public SliderChangeListener(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Every branch follows the same steps: read the item, stop if it is null, write the value,
     * then call setValue with the same reference so observers are notified even though the object
     * identity did not change. fromUser is not checked, so values set in code are written to the
     * item too.
     */
    @Override
    public final void onValueChange(Slider slider, float f, boolean fromUser) {
        switch (kind) {
            // The circle kinds are 0 for stroke width, 1 for dash length, 14 for alpha and 23 for
            // radius.
            case 0: {
                MutableLiveData data = activity.getStampEditorViewModel().circleStampLiveData;
                CircleStampItem circle = (CircleStampItem) data.getValue();
                if (circle != null) {
                    circle.strokeWidth = f;
                    // setValue must run on the main thread, which is where Slider delivers its
                    // change callbacks.
                    data.setValue(circle);
                }
                break;
            }
            case 1: {
                MutableLiveData data = activity.getStampEditorViewModel().circleStampLiveData;
                CircleStampItem circle = (CircleStampItem) data.getValue();
                if (circle != null) {
                    circle.dashLength = f;
                    // A dash length of 0 turns dashing off, and any positive length turns it on;
                    // for example, 4.0 gives dashed = true with dashLength 4.0.
                    circle.dashed = f > 0.0f;
                    data.setValue(circle);
                }
                break;
            }
            // The text kinds are 2 for size, 4 for rotation, 5 for arc, 11 for letter spacing and
            // 17 for radius.
            case 2: {
                MutableLiveData data = activity.getStampEditorViewModel().textStampLiveData;
                StampText text = (StampText) data.getValue();
                if (text != null) {
                    text.textSize = f;
                    text.setTextSize(f);
                    data.setValue(text);
                }
                break;
            }
            // The rectangle kinds are 3 for width, 7 for stroke width, 9 for height, 20 for alpha,
            // 21 for corner, 24 for rotation and the default branch for the dotted stroke.
            // Rectangle kinds change the item through setters, not field writes.
            case 3: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setWidth(f);
                    data.setValue(rectangle);
                }
                break;
            }
            case 4: {
                MutableLiveData data = activity.getStampEditorViewModel().textStampLiveData;
                StampText text = (StampText) data.getValue();
                if (text != null) {
                    text.rotation = f;
                    // Keep the rotation within 0..360 degrees
                    if (f < 0.0f) {
                        f = 0.0f;
                    } else if (f > 360.0f) {
                        f = 360.0f;
                    }
                    text.rotation = f;
                    // The layout is rebuilt after the clamped angle is stored, so it uses the
                    // final value; for example, 400 becomes 360 before updateLayout runs.
                    StampText.updateLayout(text);
                    data.setValue(text);
                }
                break;
            }
            case 5: {
                MutableLiveData data = activity.getStampEditorViewModel().textStampLiveData;
                StampText text = (StampText) data.getValue();
                if (text != null) {
                    // The arc value is stored as given, with no clamping and no updateLayout call.
                    text.arc = f;
                    data.setValue(text);
                }
                break;
            }
            // The image kinds are 6 for rotation, 10 for alpha and 12 for size.
            case 6: {
                MutableLiveData data = activity.getStampEditorViewModel().imageStampLiveData;
                ImageStampItem image = (ImageStampItem) data.getValue();
                if (image != null) {
                    image.rotation = f;
                    data.setValue(image);
                }
                break;
            }
            case 7: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setStrokeWidth(f);
                    data.setValue(rectangle);
                }
                break;
            }
            // The polygon kinds are 8 for sides, 13 for inner radius, 15 for stroke width, 16 for
            // rotation, 18 for radius, 19 for dotted stroke and 22 for alpha.
            case 8: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    // The cast drops the fraction toward zero, so 5.9 gives 5 sides.
                    polygon.sides = (int) f;
                    data.setValue(polygon);
                }
                break;
            }
            case 9: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setHeight(f);
                    data.setValue(rectangle);
                }
                break;
            }
            case 10: {
                MutableLiveData data = activity.getStampEditorViewModel().imageStampLiveData;
                ImageStampItem image = (ImageStampItem) data.getValue();
                if (image != null) {
                    image.alpha = f;
                    data.setValue(image);
                }
                break;
            }
            case 11: {
                MutableLiveData data = activity.getStampEditorViewModel().textStampLiveData;
                StampText text = (StampText) data.getValue();
                if (text != null) {
                    text.letterSpacing = f;
                    text.setLetterSpacing(f);
                    data.setValue(text);
                }
                break;
            }
            case 12: {
                MutableLiveData data = activity.getStampEditorViewModel().imageStampLiveData;
                ImageStampItem image = (ImageStampItem) data.getValue();
                if (image != null) {
                    // One value sets both dimensions, so the image stays square; for example, 120
                    // gives 120 by 120.
                    image.width = f;
                    image.height = f;
                    data.setValue(image);
                }
                break;
            }
            case 13: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    polygon.innerRadius = f;
                    data.setValue(polygon);
                }
                break;
            }
            case 14: {
                MutableLiveData data = activity.getStampEditorViewModel().circleStampLiveData;
                CircleStampItem circle = (CircleStampItem) data.getValue();
                if (circle != null) {
                    circle.alpha = f;
                    data.setValue(circle);
                }
                break;
            }
            case 15: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    polygon.strokeWidth = f;
                    data.setValue(polygon);
                }
                break;
            }
            case 16: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    polygon.rotation = f;
                    data.setValue(polygon);
                }
                break;
            }
            case 17: {
                MutableLiveData data = activity.getStampEditorViewModel().textStampLiveData;
                StampText text = (StampText) data.getValue();
                if (text != null) {
                    text.radius = f;
                    // Keep the radius within 5..500
                    if (f < 5.0f) {
                        f = 5.0f;
                    } else if (f > 500.0f) {
                        f = 500.0f;
                    }
                    // For example, 2 is stored as 5 and 800 as 500. Unlike rotation, no
                    // updateLayout call follows.
                    text.radius = f;
                    data.setValue(text);
                }
                break;
            }
            case 18: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    polygon.radius = f;
                    data.setValue(polygon);
                }
                break;
            }
            case 19: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    // Any positive value turns dotting on and becomes the dot size; 0 or less
                    // turns it off and stores the value as given.
                    polygon.strokeDottedEnabled = f > 0.0f;
                    polygon.strokeDotted = f;
                    data.setValue(polygon);
                }
                break;
            }
            case 20: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setAlpha(f);
                    data.setValue(rectangle);
                }
                break;
            }
            case 21: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setCorner(f);
                    data.setValue(rectangle);
                }
                break;
            }
            case 22: {
                MutableLiveData data = activity.getStampEditorViewModel().polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) data.getValue();
                if (polygon != null) {
                    polygon.alpha = f;
                    data.setValue(polygon);
                }
                break;
            }
            case 23: {
                MutableLiveData data = activity.getStampEditorViewModel().circleStampLiveData;
                CircleStampItem circle = (CircleStampItem) data.getValue();
                if (circle != null) {
                    circle.radius = f;
                    data.setValue(circle);
                }
                break;
            }
            case 24: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setRotation(f);
                    data.setValue(rectangle);
                }
                break;
            }
            // Any kind outside 0 to 24 lands here: the rectangle's dotted stroke length, enabled
            // only when the value is above 0.
            default: {
                MutableLiveData data = activity.getStampEditorViewModel().rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) data.getValue();
                if (rectangle != null) {
                    rectangle.setStrokeDotted(f);
                    rectangle.setStrokeDottedEnabled(f > 0.0f);
                    data.setValue(rectangle);
                }
                break;
            }
        }
    }
}
