package app.listeners;

import androidx.lifecycle.C_2;

import com.lorbevik.maker.creator.StampMakerActivity;

import f4.a_2;
import f4.e_2;
import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

/**
 * Applies a slider value to the stamp property selected by {@code kind}
 * and republishes the edited item.
 */
public final class SliderChangeListener implements a_2 {

    /**
     * Values 0 to 24 each select one property; any other value falls through to the default
     * branch, which sets the rectangle's dash length.
     */
    public final int kind;
    public final StampMakerActivity activity;

    public SliderChangeListener(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * In every branch a null current item makes the call a no-op. Otherwise the item is edited in
     * place and handed back to the same data holder.
     */
    @Override
    public final void a(e_2 slider, float f) {
        // Branches by target: circle 0, 1, 14, 23; text 2, 4, 5, 11, 17; rectangle 3, 7, 9, 20,
        // 21, 24 and default; polygon 8, 13, 15, 16, 18, 19, 22; image 6, 10, 12.
        switch (kind) {
            case 0: {
                C_2 data = activity.getViewModel().circleItem;
                CircleStampItem circle = (CircleStampItem) data.d();
                if (circle != null) {
                    circle.strokeWidth = f;
                    data.k(circle);
                }
                break;
            }
            case 1: {
                C_2 data = activity.getViewModel().circleItem;
                CircleStampItem circle = (CircleStampItem) data.d();
                if (circle != null) {
                    circle.dashLength = f;
                    // The dash flag follows the length, so zero or less draws a solid stroke. For
                    // example, 0 gives solid and 4.5 gives dashed.
                    circle.dashed = f > 0.0f;
                    data.k(circle);
                }
                break;
            }
            case 2: {
                C_2 data = activity.getViewModel().textItem;
                StampText text = (StampText) data.d();
                if (text != null) {
                    text.textSize = f;
                    // The size is both stored on the field and passed to updateTextSize; both
                    // steps run before the item is handed back.
                    text.updateTextSize(f);
                    data.k(text);
                }
                break;
            }
            case 3: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setWidth(f);
                    data.k(rectangle);
                }
                break;
            }
            case 4: {
                C_2 data = activity.getViewModel().textItem;
                StampText text = (StampText) data.d();
                if (text != null) {
                    text.rotation = f;
                    // Keep the rotation within 0..360 degrees
                    if (f < 0.0f) {
                        f = 0.0f;
                    } else if (f > 360.0f) {
                        f = 360.0f;
                    }
                    text.rotation = f;
                    // updateRotation runs only after the clamped value is stored. For example, -15
                    // becomes 0 and 400 becomes 360.
                    StampText.updateRotation(text);
                    data.k(text);
                }
                break;
            }
            case 5: {
                C_2 data = activity.getViewModel().textItem;
                StampText text = (StampText) data.d();
                if (text != null) {
                    text.curveIntensity = f;
                    data.k(text);
                }
                break;
            }
            case 6: {
                C_2 data = activity.getViewModel().imageItem;
                ImageStampItem image = (ImageStampItem) data.d();
                if (image != null) {
                    image.rotation = f;
                    data.k(image);
                }
                break;
            }
            case 7: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setStrokeWidth(f);
                    data.k(rectangle);
                }
                break;
            }
            case 8: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    // The cast truncates toward zero, so 5.9 gives 5 sides and 0.7 gives 0.
                    polygon.sides = (int) f;
                    data.k(polygon);
                }
                break;
            }
            case 9: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setHeight(f);
                    data.k(rectangle);
                }
                break;
            }
            case 10: {
                C_2 data = activity.getViewModel().imageItem;
                ImageStampItem image = (ImageStampItem) data.d();
                if (image != null) {
                    // Only text rotation and text circle radius are clamped in this listener.
                    // Every other value is stored as received, so any bound comes from the slider
                    // itself.
                    image.alpha = f;
                    data.k(image);
                }
                break;
            }
            case 11: {
                C_2 data = activity.getViewModel().textItem;
                StampText text = (StampText) data.d();
                if (text != null) {
                    text.letterSpacing = f;
                    text.updateLetterSpacing(f);
                    data.k(text);
                }
                break;
            }
            case 12: {
                C_2 data = activity.getViewModel().imageItem;
                ImageStampItem image = (ImageStampItem) data.d();
                if (image != null) {
                    // One value sets both sides, so the image stays square: 120 gives 120 by 120.
                    image.width = f;
                    image.height = f;
                    data.k(image);
                }
                break;
            }
            case 13: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    polygon.innerRadius = f;
                    data.k(polygon);
                }
                break;
            }
            case 14: {
                C_2 data = activity.getViewModel().circleItem;
                CircleStampItem circle = (CircleStampItem) data.d();
                if (circle != null) {
                    circle.opacity = f;
                    data.k(circle);
                }
                break;
            }
            case 15: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    polygon.strokeWidth = f;
                    data.k(polygon);
                }
                break;
            }
            case 16: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    polygon.rotation = f;
                    data.k(polygon);
                }
                break;
            }
            case 17: {
                C_2 data = activity.getViewModel().textItem;
                StampText text = (StampText) data.d();
                if (text != null) {
                    text.circleRadius = f;
                    // Keep the radius within 5..500
                    if (f < 5.0f) {
                        f = 5.0f;
                    } else if (f > 500.0f) {
                        f = 500.0f;
                    }
                    text.circleRadius = f;
                    // The radius is clamped before the item is handed back. For example, 2 becomes
                    // 5 and 800 becomes 500.
                    data.k(text);
                }
                break;
            }
            case 18: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    polygon.size = f;
                    data.k(polygon);
                }
                break;
            }
            case 19: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    // This uses the same rule as circle case 1: a length above zero turns dashing
                    // on.
                    polygon.dashed = f > 0.0f;
                    polygon.dashLength = f;
                    data.k(polygon);
                }
                break;
            }
            case 20: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setOpacity(f);
                    data.k(rectangle);
                }
                break;
            }
            case 21: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setCornerRadius(f);
                    data.k(rectangle);
                }
                break;
            }
            case 22: {
                C_2 data = activity.getViewModel().polygonItem;
                StampPolygon polygon = (StampPolygon) data.d();
                if (polygon != null) {
                    polygon.dashOffset = f;
                    data.k(polygon);
                }
                break;
            }
            case 23: {
                C_2 data = activity.getViewModel().circleItem;
                CircleStampItem circle = (CircleStampItem) data.d();
                if (circle != null) {
                    circle.radius = f;
                    data.k(circle);
                }
                break;
            }
            case 24: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setRotation(f);
                    data.k(rectangle);
                }
                break;
            }
            // Any kind outside 0 to 24 lands here.
            default: {
                C_2 data = activity.getViewModel().rectangleItem;
                StampRectangle rectangle = (StampRectangle) data.d();
                if (rectangle != null) {
                    rectangle.setDashLength(f);
                    // The flag is set after the length, and it is on only for a length above zero.
                    // For example, 0 keeps the border solid.
                    rectangle.setDashed(f > 0.0f);
                    data.k(rectangle);
                }
                break;
            }
        }
    }
}
