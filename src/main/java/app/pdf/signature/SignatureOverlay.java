/*
 * Shows an editable text box for a stamp over a PDFView and draws its bitmap while the user moves
 * or resizes it. setup() creates a visible input field and a mirror field parked off-screen, then
 * attaches text, touch and layout listeners. The position is kept on the host in page units
 * (originX and originY) and turned into screen pixels as origin times zoom plus the current scroll
 * offset, both in updateBounds() and in draw(). During a drag, dragX and dragY hold a screen-pixel
 * offset that applyMove() folds back into the origin. setup() must run before onZoomChanged() and
 * setVisible(), because those methods use inputField without a null check.
 */
package app.pdf.signature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevik.maker.creator.R;

import java.lang.reflect.Field;

import app.watermark.MultiTextWatcher;
import app.pdf.overlay.OverlayDrawer;

public final class SignatureOverlay {
    /**
     * Screen-pixel offset of the drag in progress; applyMove() resets it to zero.
     */
    public float dragX = 0.0F;
    public float dragY = 0.0F;
    public float touchX;
    public float touchY;
    public EditText mirrorField = null;
    public final Paint paint;
    public Typeface typeface;
    public EditText inputField = null;
    public boolean dragging = false;
    /**
     * Zoom at the last onZoomChanged(), so text can be rescaled by the ratio of new to old zoom.
     */
    public float lastZoom = 1.0F;
    /**
     * Pixel text size captured in setup(); clampSize() derives its bounds from it.
     */
    public int fontSize = 10;
    public int bindingOffset = 0;
    public int padding = 0;
    public int handleSize = 0;
    public final Path circlePath = new Path();
    public long timestamp;
    public final SignatureOverlay2 host;
    /**
     * Guards the region bitmap fetched, drawn and recycled in draw().
     */
    public final Object bitmapLock = new Object();

    public SignatureOverlay(SignatureOverlay2 host) {
        this.host = host;

        // Light gray round 5-pixel stroke, used only to outline the magnifier circle.
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.LTGRAY);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(5.0F);
    }

    public final void setup() {
        EditText editText = this.inputField;
        // A second call returns at once, so no duplicate fields are added to the view.
        if (editText != null) {
            return;
        }
        this.inputField = new EditText(this.host.pdfView.activity);
        Typeface currentTypeface = this.inputField.getTypeface();
        this.typeface = currentTypeface;
        this.inputField.setTypeface(currentTypeface);
        this.mirrorField = new EditText(this.host.pdfView.activity);
        this.mirrorField.setTypeface(this.typeface);
        this.fontSize = (int) this.inputField.getTextSize();
        // -2 is WRAP_CONTENT for both dimensions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // Max width is 80% of the view width times zoom; for example, width 1000 at zoom 1.5 gives
        // 1200.
        this.inputField.setMaxWidth((int) (this.host.pdfView.getWidth() * this.host.pdfView.getZoom() * 8.0F / 10.0F));
        this.mirrorField.setMaxWidth((int) (this.host.pdfView.getWidth() * this.host.pdfView.getZoom() * 8.0F / 10.0F));

        try {
            this.inputField.setCursorVisible(true);
            try {
                // Sets the cursor drawable through reflection; any failure is ignored and the
                // default cursor stays.
                Field cursorDrawable = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorDrawable.setAccessible(true);
                cursorDrawable.set(this.inputField, R.drawable.color_cursor);
            } catch (Exception _ex) {
            }

            // The mirror is added first, so the input field comes later in child order and draws
            // above it.
            this.host.pdfView.addView(this.mirrorField, params);
            this.host.pdfView.addView(this.inputField, params);
            this.mirrorField.setBackgroundColor(0);
            this.mirrorField.setCursorVisible(false);
            this.setVisible(false);
            this.inputField.setX(0.0F);
            this.inputField.setY(0.0F);
            // x -1000 keeps the mirror laid out but out of sight.
            this.mirrorField.setX(-1000.0F);
            this.mirrorField.setY(0.0F);
            this.host.pdfView.invalidate();
            this.inputField.addTextChangedListener(new MultiTextWatcher(this, 1));
            this.inputField.setLongClickable(false);
            this.mirrorField.setLongClickable(false);

            this.inputField.setOnTouchListener(new TextDragListener(this));
            final View activityRoot = this.host.pdfView.activity.findViewById(R.id.main_activity).getRootView();
            activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new PdfLayoutListener(this, activityRoot));
            this.handleSize = (int)this.host.pdfView.activity.getBaseContext().getResources().getDimension(R.dimen.grip_default_size);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Keeps a size between fontSize/2+1 and fontSize*3*zoom-1; with fontSize 40 and zoom 2, 15
     * becomes 21, 300 becomes 239, and 100 is kept.
     */
    public final float clampSize(float textSize) {
        int changedFontSize = this.fontSize;
        if (changedFontSize / 2 > textSize) {
            return changedFontSize / 2 + 1;
        }
        if (textSize > changedFontSize * 3 * this.host.pdfView.getZoom()) {
            return (changedFontSize * 3 * this.host.pdfView.getZoom()) - 1.0F;
        }
        return textSize;
    }

    public final void onZoomChanged() {
        float zoom = this.host.pdfView.getZoom();

        this.inputField.setMaxWidth((int) (this.host.pdfView.getWidth() * zoom * 8.0F / 10.0F));
        this.mirrorField.setMaxWidth((int) (this.host.pdfView.getWidth() * zoom * 8.0F / 10.0F));
        // Scales by zoom/lastZoom and truncates; text 30 going from zoom 1 to zoom 2 becomes 60,
        // then it is clamped and truncated again.
        float changedTextSize = (int) (this.inputField.getTextSize() * zoom / this.lastZoom);
        changedTextSize = this.clampSize(changedTextSize);
        changedTextSize = (int)changedTextSize;
        this.inputField.setTextSize(0, changedTextSize);
        this.mirrorField.setTextSize(0, changedTextSize);
        // Posting runs the kind-1 snapshot after the size change has gone through layout.
        this.inputField.post(new PdfSnapshotRunnable(this, 1));
        // Recorded last, so the next change scales from this zoom.
        this.lastZoom = zoom;
    }

    public final void updateBounds() {
        if (this.inputField == null) {
            return;
        }

        float zoom = this.host.pdfView.getZoom();
        // Screen position is origin times zoom plus offset; originX 100, zoom 2 and offset -50
        // give 150.
        float k = this.host.originX * zoom + this.host.pdfView.getCurrentXOffset();
        float l = this.host.originY * zoom + this.host.pdfView.getCurrentYOffset();

        if (this.dragging) {
            k += this.dragX;
            l += this.dragY;
        }

        // While dragging, the field stays where it was and draw() shows the bitmap at the dragged
        // spot.
        if (!this.dragging) {
            this.inputField.setX(k);
            this.inputField.setY(l);
        }

        RectF bindingRect = this.host.bounds;
        bindingRect.left = k;
        bindingRect.top = l;
        bindingRect.bottom = l + (float) this.inputField.getHeight();
        bindingRect.right = k + (float) this.inputField.getWidth();
        Log.d("---b---", "BindingRect 1 width :" + (int) bindingRect.width() + " height :" + (int) bindingRect.height());

        if (this.host.resizing) {
            bindingRect.right += this.host.dragDx;
            // Resizing widens the right edge by dragDx and raises the top in proportion to keep
            // the aspect ratio; a 200 by 50 field with dragDx 40 moves up by 10.
            bindingRect.top -= (float) this.inputField.getHeight() * this.host.dragDx / (float) this.inputField.getWidth();
            Log.d("---b---", "BindingRect 2 width :" + (int) bindingRect.width() + " height :" + (int) bindingRect.height());
        }

        // Widen the bounds by a tenth of their size on each side
        float extPaddingX = bindingRect.width() / 10.0F;
        // For example, 200 by 50 grows to 240 by 60.
        float extPaddingY = bindingRect.height() / 10.0F;
        bindingRect.left -= extPaddingX;
        bindingRect.right += extPaddingX;
        bindingRect.top -= extPaddingY;
        bindingRect.bottom += extPaddingY;

        RectF handleRect = this.host.handleRect;
        // The resize handle starts at the right edge of the bounds, reaches 200*zoom further
        // right, and spans 50*zoom above and below the bottom, shifted up by bindingOffset.
        handleRect.left = bindingRect.right;
        handleRect.bottom = bindingRect.bottom + 50 * zoom - this.bindingOffset;
        handleRect.right = bindingRect.right + 200 * zoom;
        handleRect.top = bindingRect.bottom - 50 * zoom - this.bindingOffset;

        // The host rebuilds its outline from the bounds just set, then the view redraws.
        this.host.updateOutline();
        this.host.pdfView.invalidate();
    }

    public final void updateAndRedraw() {
        this.updateBounds();
        this.host.ensureVisible();
    }

    public final void setVisible(boolean isVisible) {
        if (!isVisible) {
            this.inputField.setVisibility(View.GONE);
            return;
        }
        // A field that was hidden starts at x -1000 when shown; the kind-3 runnable is posted to
        // run after the next layout pass.
        if (this.inputField.getVisibility() != View.VISIBLE) {
            this.inputField.setX(-1000.0F);
        }
        this.inputField.setVisibility(View.VISIBLE);
        // Null selects the default typeface for both fields.
        this.inputField.setTypeface(null);
        this.mirrorField.setTypeface(null);
        this.inputField.post(new PdfSnapshotRunnable(this, 3));
    }

    // While resizing, stretches the stamp bitmap; while dragging, also draws a round magnifier of the area under the stamp
    public final void draw(Canvas canvas) {
        // Nothing is drawn until a stamp bitmap exists and is not recycled.
        if (this.stampBitmap == null || this.stampBitmap.isRecycled()) {
            return;
        }
        float zoom = this.host.pdfView.getZoom();
        float k = this.host.originX * zoom + this.host.pdfView.getCurrentXOffset();
        float l = this.host.originY * zoom + this.host.pdfView.getCurrentYOffset();
        if (this.host.resizing) {
            Rect rect = new Rect(0, 0, this.stampBitmap.getWidth(), this.stampBitmap.getHeight());
            Rect destRect = new Rect(
                  (int) k,
                  (int) (l - this.host.dragDx * (float) this.inputField.getHeight() / (float) this.inputField.getWidth()),
                  (int) (k + (float) this.stampBitmap.getWidth() + this.host.dragDx),
                  (int) (l + (float) this.stampBitmap.getHeight()));
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(this.stampBitmap, rect, destRect, paint);
        } else if (!this.host.resizing && this.dragging) {
            RectF newBindingRect = new RectF(0, 0, 0, 0);
            newBindingRect.left = this.dragX + k;
            newBindingRect.top = this.dragY + l;
            newBindingRect.right = newBindingRect.left + (float) this.inputField.getWidth();
            newBindingRect.bottom = newBindingRect.top + (float) this.inputField.getHeight();
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // The diagonal of the stamp rectangle, so a circle of this diameter holds the whole
            // stamp; 300 by 400 gives 500.
            int pathSize = (int) Math.sqrt(newBindingRect.width() * newBindingRect.width() + newBindingRect.height() * newBindingRect.height());
            // Magnifier radius is a quarter of the smaller view side, so its diameter is half that
            // side.
            int pathOffsetX = Math.min(this.host.pdfView.getWidth() / 4, this.host.pdfView.getHeight() / 4);
            // A pathSize square centred on the stamp; for 300 by 400 with pathSize 500 it starts
            // 100 left of and 50 above the stamp.
            Rect sourceRect = new Rect((int) newBindingRect.left - (int) ((float) pathSize - newBindingRect.width()) / 2,
                    (int) newBindingRect.top - (int) ((float) pathSize - newBindingRect.height()) / 2,
                    pathSize + ((int) newBindingRect.left - (int) ((float) pathSize - newBindingRect.width()) / 2),
                    pathSize + ((int) newBindingRect.top - (int) ((float) pathSize - newBindingRect.height()) / 2)
            );

            // The magnifier is centred horizontally on the stamp.
            int magnifierLeft = (int) newBindingRect.width() / 2 + (int) newBindingRect.left - pathOffsetX;
            // It sits 50 pixels above the stamp, or moves 50 pixels below the stamp when that
            // would put it above the top edge.
            int magnifierTop = (int) newBindingRect.top - pathOffsetX * 2 - 50;
            if (magnifierTop < 0) {
                magnifierTop = (int) newBindingRect.bottom + 50;
            }
            Rect wrappedBitmapDestRect = new Rect(magnifierLeft,
                    magnifierTop, magnifierLeft + pathOffsetX * 2, magnifierTop + pathOffsetX * 2);
            synchronized (this.bitmapLock) {
                Bitmap region = this.host.bitmapHolder.getRegionBitmap(sourceRect, null);
                // With no region available, only the stamp is drawn at its dragged position.
                if (region == null) {
                    canvas.drawBitmap(this.stampBitmap, k + this.dragX, l + this.dragY, (Paint) null);
                } else {
                    Rect srcRF = new Rect(0, 0, region.getWidth(), region.getHeight());
                    // Scales the page region to a pathSize square, centres the stamp in it, crops
                    // the result to a circle, and scales that into the magnifier rectangle.
                    Bitmap wrapped = Bitmap.createBitmap(pathSize, pathSize, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(wrapped);
                    Rect destRF = new Rect(0, 0, pathSize, pathSize);
                    canvas2.drawBitmap(region, srcRF, destRF, paint);
                    Rect srcRF2 = new Rect(0, 0, this.stampBitmap.getWidth(), this.stampBitmap.getHeight());
                    int bitmapStartX = (int) (((float) pathSize - newBindingRect.width()) / 2.0F);
                    int bitmapStartY = (int) (((float) pathSize - newBindingRect.height()) / 2.0F);
                    int bitmapEndX = pathSize - bitmapStartX;
                    int bitmapEndY = pathSize - bitmapStartY;

                    Rect destRF2 = new Rect(bitmapStartX, bitmapStartY, bitmapEndX, bitmapEndY);
                    canvas2.drawBitmap(this.stampBitmap, srcRF2, destRF2, paint);
                    Bitmap magnified = OverlayDrawer.cropCircle(wrapped);
                    canvas.drawBitmap(magnified, destRF, wrappedBitmapDestRect, paint);
                    canvas.drawBitmap(this.stampBitmap, k + this.dragX, l + this.dragY, (Paint) null);
                    // Temporary bitmaps are recycled inside the lock once drawn.
                    wrapped.recycle();
                    magnified.recycle();
                    region.recycle();
                    this.circlePath.reset();
                    // Outlines the magnifier with the gray stroke paint.
                    this.circlePath.addCircle(magnifierLeft + pathOffsetX, magnifierTop + pathOffsetX,
                            (float) pathOffsetX, Path.Direction.CW);
                    canvas.drawPath(this.circlePath, this.paint);
                }
            }
        }
    }

    /**
     * Snapshot of the text drawn during drag or resize; releaseStamp() frees it.
     */
    public Bitmap stampBitmap = null;

    public final void releaseStamp() {
        // In state 6, with both fields laid out at non-zero size, a kind-0 snapshot is posted and
        // the bitmap is kept; in any other case the bitmap is recycled.
        if (this.host.state == 6) {
            if ((this.inputField != null) && (this.inputField.getWidth() > 0) && (this.inputField.getHeight() > 0)) {
                if ((this.mirrorField != null) && (this.mirrorField.getWidth() > 0) && (this.mirrorField.getHeight() > 0)) {
                    this.mirrorField.post(new PdfSnapshotRunnable(this, 0));
                    return;
                }
            }
        }
        if (this.stampBitmap != null) {
            this.stampBitmap.recycle();
            this.stampBitmap = null;
        }
    }

    public final void applyMove(boolean makeVisible) {
        // Converts the screen drag into page units, truncated; dragX 45 at zoom 2 adds 22.
        this.host.originX += (int) (this.dragX / this.host.pdfView.getZoom());
        this.host.originY += (int) (this.dragY / this.host.pdfView.getZoom());
        this.dragY = 0;
        this.dragX = 0;

        // Any resize in progress ends here.
        this.host.resizing = false;

        if (makeVisible) {
            this.setVisible(true);
        }
        this.updateAndRedraw();

        this.host.pdfView.invalidate();
    }
}
