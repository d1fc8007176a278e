/*
 * Keeps one movable, resizable overlay on a PDF page: a saved hand-drawn signature, a text entry
 * or a placed image. It converts between page units and screen pixels using the view's zoom and
 * scroll offset. Positions are held in page units (originX/originY, boxWidth/boxHeight), while a
 * gesture collects screen-pixel deltas in dragDx and dragDy. updateOutline turns these into the
 * screen-space border, tab and resize handle, updatePaint re-parses the stored strokes at the
 * scale updateOutline computed, and draw paints the result. finishEdit folds the pending deltas
 * back into page units, with canFitSize and scrollIntoPage keeping the box within size limits and
 * on its page.
 */
package app.pdf.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import app.pdf.overlay.OverlayDrawer;
import app.pdf.tasks.DrawingStateTask;

import com.desoline.android.pdfreader.pdfium.util.SizeF;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import java.util.ArrayList;

public final class SignatureOverlay2 {
    public float scaleHintX;
    public float scaleHintY;

    public int pageIndex;
    /**
     * Anchor of the overlay in page units: its screen position is the view's current offset plus
     * originX times zoom, and finishEdit and scrollIntoPage move it.
     */
    public int originX;
    public int originY;

    /**
     * Size of the signature box in page units; loadPreferences derives it from the page width and
     * finishEdit grows it on resize.
     */
    public int boxWidth;
    public int boxHeight;

    public long lastTime;

    public float strokeWidth;
    public Integer red;
    public Integer green;
    public Integer blue;
    public RectF bounds;
    public RectF handleRect;

    public Path outlinePath;
    public Path strokePath;

    public String strokesData;
    public Paint borderPaint;
    public Paint penPaint;

    /**
     * Holder whose bitmap release recycles for text overlays, and which prepareBitmap hands to a
     * DrawingStateTask.
     */
    public DrawingState bitmapHolder;

    public int state; // 0 and 1 = saved signatures, 6 = text, 7 = bitmap
    public boolean visible;
    /**
     * True while the resize handle is being dragged; then dragDx means growth instead of movement.
     */
    public boolean resizing;
    /**
     * Pixels per stored stroke unit, set by updateOutline and read by updatePaint, so the outline
     * must be rebuilt before strokes are parsed.
     */
    public float currentScale;

    public Point lastPoint;
    public SignatureOverlay textHelper;

    /**
     * While set, draw shows the magnifier lens for strokes, hides the outline for bitmaps and
     * applies the drag offset to bitmaps.
     */
    public boolean magnifying;

    /**
     * Uncommitted drag in screen pixels; finishEdit divides it by zoom to fold it into the
     * page-unit fields and then zeroes it.
     */
    public float dragDx;
    public float dragDy;

    /**
     * For text, marks editing as done so draw stops painting the text helper.
     */
    public boolean finished;
    /**
     * Natural size of the content: the stored signature width and height, the text field size for
     * state 6, or the scaled bitmap size for state 7.
     */
    public Integer widthPx;
    public Integer heightPx;

    public boolean initialized;
    public boolean modified;

    public Bitmap pageBitmap;

    public PDFView pdfView;


    public Context context;


    public final void updateOutline() {

        // Corner radii for the main border: eight values, an x and y radius for each of the four
        // corners, as addRoundRect expects.
        float[] radii = {10, 10, 10, 10, 10, 10, 10, 10};
        float viewScale = pdfView.getZoom(); // cache

        outlinePath.reset();
        // Text: the box takes the input field's size and bounds are used as already set; only the
        // border and the tab at the bottom-right corner are drawn.
        if (state == 6) {
            boxWidth = textHelper.inputField.getWidth();
            boxHeight = textHelper.inputField.getHeight();
            widthPx = textHelper.inputField.getWidth();
            heightPx = textHelper.inputField.getHeight();

            outlinePath.addRoundRect(bounds, radii, Path.Direction.CW);
            float padding = 20 * viewScale;
            outlinePath.addRoundRect(bounds, radii, Path.Direction.CW);
            // Short line from the bottom-right corner to the tab, which is a rounded strip running
            // from padding to 40*zoom past the right edge.
            outlinePath.moveTo(bounds.right, bounds.bottom);
            outlinePath.lineTo(bounds.right + padding, bounds.bottom);
            outlinePath.addRoundRect(
                    new RectF(
                            bounds.right + padding,
                            bounds.bottom - padding,
                            bounds.right + 40 * viewScale,
                            bounds.bottom
                    ),
                    new float[]{padding, padding, padding, padding, padding, padding, padding, padding},
                    Path.Direction.CW
            );

        } else if (state == 7) {
            // Bitmap: bounds wrap the image with a 20*zoom margin on each side (left and top
            // shifted out by padding, width and height enlarged by 40*zoom), and the right edge
            // follows dragDx during a resize preview.
            float padding = 20 * viewScale;
            bounds.left = (int) (pdfView.getCurrentXOffset() + originX * viewScale) - padding;
            bounds.top = (int) (pdfView.getCurrentYOffset() + originY * viewScale) - padding;
            bounds.bottom = heightPx * viewScale + bounds.top + 40 * viewScale;
            bounds.right = widthPx * viewScale + bounds.left + 40 * viewScale + dragDx;

            // Touch area for the resize handle: 50*zoom above and below the bottom edge, from the
            // tab out to 100*zoom past the right edge.
            handleRect.left = bounds.right + padding;
            handleRect.bottom = bounds.bottom + 50 * viewScale;
            handleRect.right = bounds.right + 100 * viewScale;
            handleRect.top = bounds.bottom - 50 * viewScale;
            outlinePath.addRoundRect(bounds, radii, Path.Direction.CW);
            outlinePath.addRoundRect(bounds, radii, Path.Direction.CW);
            outlinePath.moveTo(bounds.right, bounds.bottom);
            outlinePath.lineTo(bounds.right + padding, bounds.bottom);
            outlinePath.addRoundRect(
                    new RectF(
                            bounds.right + padding,
                            bounds.bottom - padding,
                            bounds.right + 40 * viewScale,
                            bounds.bottom
                    ),
                    new float[]{padding, padding, padding, padding, padding, padding, padding, padding},
                    Path.Direction.CW
            );

        } else {
            // Base box scaled
            float scaleWidth = boxWidth / (float) widthPx * viewScale;
            float scaleHeight = boxHeight / (float) heightPx * viewScale;


            float heightFactor;
            float widthFactor;
            if (resizing) {
                // Drag converted to page units; the box grows by it in width and by an
                // aspect-dependent share in height, matching the 2:1, 1:1 or 1:2 boxes
                // loadPreferences picks. Example: widthPx 500 and heightPx 200 give aspect 2.5 and
                // heightFactor 0.5, so dragDx 60 at zoom 2 adds 30 to the width and 15 to the
                // height.
                float resizeX = (dragDx / pdfView.getZoom()) ;

                float aspectRatio = widthPx / (float) heightPx;

                if (aspectRatio > 1.25f) {

                    widthFactor = 1f;
                    heightFactor = 0.5f;
                } else if (aspectRatio > 0.75f) {

                    widthFactor = 1f;
                    heightFactor = 1f;
                } else {

                    widthFactor = 1f;
                    heightFactor = 2f;
                }

                float resizedWidth = boxWidth + resizeX * widthFactor;
                float resizedHeight = boxHeight + resizeX * heightFactor;
                scaleWidth = (resizedWidth / widthPx) * pdfView.getZoom();
                scaleHeight = (resizedHeight / heightPx) * pdfView.getZoom();
            }else {
                // These values are only read inside the later resizing branches, so they have no
                // effect on the result here.
                widthFactor = 0.707f;
                heightFactor = 0.707f;
            }

            // Taking the smaller of the two ratios fits the widthPx by heightPx drawing inside the
            // box without distortion.
            currentScale = Math.min(scaleWidth, scaleHeight);

            // boxWidth is halved by integer division before scaling. With strokes drawn rightward
            // from originX and ending at originY, this left edge and the bottom below centre a box
            // of boxWidth+40 by boxHeight+40 units on the drawing: centre x is originX*zoom plus
            // half the scaled width, centre y is originY*zoom minus half the scaled height.
            float leftX = (originX - boxWidth / 2 - 20) * viewScale;
            float scaledWidth = currentScale * widthPx / 2;
            float scaledHeight = currentScale * heightPx / 2;
            float width = leftX + scaledWidth;
            float heightBase = (boxHeight / 2 + originY + 20) * viewScale;
            float height = heightBase - scaledHeight;

            // Screen coordinates: the view offset plus the pending drag, so the box follows the
            // finger before finishEdit commits.
            width = pdfView.getCurrentXOffset() + width + dragDx;
            height = pdfView.getCurrentYOffset() + height + dragDy;
            if (resizing) {
                // Resize preview recomputes the anchor from the grown box size without dragDy, so
                // the strokes stay put while the box expands.
                float leftX1 = dragDx / pdfView.getZoom();

                int resizedWidth = boxWidth + (int) (leftX1 * widthFactor);
                int resizedHeight = boxHeight + (int) (leftX1 * heightFactor);

                width = (originX - resizedWidth / 2 - 20) * viewScale + pdfView.getCurrentXOffset() + currentScale * widthPx / 2;
                height = pdfView.getCurrentYOffset() + ((resizedHeight / 2 + originY + 20) * viewScale - currentScale * heightPx / 2);
            }
            bounds.left = width;
            bounds.bottom = height;
            bounds.right = bounds.left + (boxWidth + 40) * viewScale;
            bounds.top = bounds.bottom - (boxHeight + 40) * viewScale;
            // Grow right and upward so the bottom-left corner stays fixed while the handle is
            // dragged.
            if (resizing) {
                bounds.right += dragDx * widthFactor ;
                bounds.top -= dragDx * heightFactor ;
            }
            float padding = 20 * viewScale;
            float[] tabRadii = {padding, padding, padding, padding, padding, padding, padding, padding};

            // Main border
            if (state < 2) {
                outlinePath.addRoundRect(bounds, radii, Path.Direction.CW);

                // Tab
                outlinePath.moveTo(bounds.right, bounds.bottom);
                outlinePath.lineTo(bounds.right + padding, bounds.bottom);
                outlinePath.addRoundRect(
                        new RectF(
                                bounds.right + padding,
                                bounds.bottom - padding,
                                bounds.right + 40 * viewScale,
                                bounds.bottom
                        ),
                        tabRadii,
                        Path.Direction.CW
                );

                handleRect.left = bounds.right + padding;
                handleRect.bottom = bounds.bottom + 50 * viewScale;
                handleRect.right = bounds.right + 100 * viewScale;
                handleRect.top = bounds.bottom - 50 * viewScale;

            } else {

                // Half the width times the square root of two: for a square box this is half its
                // diagonal, so the circle passes through the corners. Example: width 100 gives
                // radius 70.
                float radius = (int) (bounds.width() / 2 * 1.4142f);

                outlinePath.addCircle(
                        bounds.centerX(),
                        bounds.centerY(),
                        radius,
                        Path.Direction.CW
                );

                // Tab and handle hang off the circle's lowest point instead of the box corner.
                outlinePath.moveTo(bounds.centerX(), bounds.centerY() + radius);
                outlinePath.lineTo(bounds.centerX() + radius + padding, bounds.centerY() + radius);
                outlinePath.addRoundRect(
                        new RectF(
                                bounds.centerX() + radius + padding,
                                bounds.centerY() + radius - padding,
                                bounds.centerX() + radius + 40 * viewScale,
                                bounds.centerY() + radius
                        ),
                        tabRadii,
                        Path.Direction.CW
                );

                handleRect.left = bounds.centerX() + radius;
                handleRect.right = 100 * viewScale + (bounds.centerX() + radius);
                handleRect.top = bounds.centerY() + radius - 50 * viewScale;
                handleRect.bottom = bounds.centerY() + radius + 50 * viewScale;
            }


        }
    }

    /**
     * Refreshes pen colour and width for the current zoom, then rebuilds the outline and re-parses
     * the strokes. red, green and blue are Integers unboxed here, so a null one throws
     * NullPointerException.
     */
    public final void updatePaint() {
        int color = (Color.rgb(red, green, blue));
        penPaint.setColor(color);
        penPaint.setStrokeWidth(strokeWidth * pdfView.getZoom());
        // Text overlays take their geometry from the text helper instead.
        if (state == 6) {
            textHelper.updateBounds();
            return;
        }
        // Must run before parseStrokes because it sets currentScale.
        updateOutline();

        if (state == 7) {
            return;
        }

        // During a resize the strokes stay at the anchor without the drag offset; otherwise they
        // move with the box by dragDx and dragDy.
        if (resizing) {
            parseStrokes(strokesData, strokePath, currentScale,
                    pdfView.getCurrentXOffset() + originX * pdfView.getZoom(),
                    pdfView.getCurrentYOffset() + originY * pdfView.getZoom());
        } else {
            parseStrokes(strokesData, strokePath, currentScale,
                    pdfView.getCurrentXOffset() + originX * pdfView.getZoom() + dragDx,
                    pdfView.getCurrentYOffset() + originY * pdfView.getZoom() + dragDy);
        }

    }

    /**
     * Pulls the box back onto its page vertically, then horizontally; each adjustment is followed
     * by updatePaint so the strokes are re-parsed at the moved origin.
     */
    public final void ensureVisible() {

        if (scrollIntoPage(true)) {
            updatePaint();
        }
        if (scrollIntoPage(false)) {
            updatePaint();
        }
    }

    /**
     * Checks one axis (top true means vertical). If the box sticks out of its page, it shifts the
     * origin back inside plus a margin, rebuilds the outline and returns true. It returns false
     * when nothing moved or the pdfium core is not ready. Only the first overflow found on the
     * axis is corrected per call.
     */
    public final boolean scrollIntoPage(boolean top) {

        if (pdfView.pdfiumCore == null) {
            return false;
        }

        // At the current zoom, size.a is the page height and size.b its width, and topOfDoc is the
        // page's top within the document.
        SizeF size = pdfView.pdfiumCore.getScaledSize(pageIndex, pdfView.getZoom());
        int topOfDoc = (int) pdfView.pdfiumCore.getPageOffset(pageIndex, pdfView.getZoom());
        int margin = (int) (20 * pdfView.getZoom());

        if (top) {

            // Subtracting the view offset turns screen y into document y. Example: at zoom 2 with
            // the page spanning 0 to 1000, a box bottom at 1040 moves originY up by 20 and then by
            // the margin of 40.
            if (bounds.bottom - pdfView.getCurrentYOffset() > topOfDoc + size.a) {

                originY -= (bounds.bottom - pdfView.getCurrentYOffset() - (topOfDoc + size.a)) / pdfView.getZoom();
                originY -= margin;
                updateOutline();
                return true;
            } else if (bounds.top - pdfView.getCurrentYOffset() < topOfDoc) {

                originY += (pdfView.getCurrentYOffset() + (topOfDoc - bounds.top)) / pdfView.getZoom();
                originY += margin;
                updateOutline();
                return true;
            }
        } else {

            // Horizontal checks compare only against 0 and the page width, with no page x offset.
            if (bounds.right - pdfView.getCurrentXOffset() > size.b) {

                originX -= (bounds.right - pdfView.getCurrentXOffset() - size.b) / pdfView.getZoom();
                originX -= margin;
                updateOutline();
                return true;
            } else if (bounds.left - pdfView.getCurrentXOffset() < 0) {
                originX -= (bounds.left - pdfView.getCurrentXOffset()) / pdfView.getZoom();
                originX += margin;
                updateOutline();
                return true;
            }
        }
        return false;
    }

    /**
     * Commits the pending drag or resize into the page-unit fields and clears dragDx and dragDy,
     * except in the early-exit paths noted below.
     */
    public final void finishEdit() {

        // A finished text overlay only makes its helper visible again; pending drag values are
        // left as they are.
        if (state == 6 && finished) {
            textHelper.setVisible(true);
        } else if (state == 7) {
            if (resizing) {
                // Resize commit keeps the bitmap's aspect and bottom edge: the height grows in
                // proportion and originY moves up by the same amount, matching the preview in
                // draw. Example: widthPx 200, heightPx 100, zoom 2 and dragDx 40 give delta 10, so
                // heightPx becomes 110 and widthPx 220.
                int delta = (int) (dragDx * heightPx / widthPx / pdfView.getZoom());
                originY -= delta;
                heightPx += delta;
                widthPx += (int) (dragDx / pdfView.getZoom());
            } else {
                originX += (int) (dragDx / pdfView.getZoom());
                originY += (int) (dragDy / pdfView.getZoom());
            }
            dragDx = 0f;
            dragDy = 0f;
            updateOutline();
        } else {
            // Signatures and unfinished text are marked finished here.
            finished = true;
            if (resizing) {
                if (state == 6) {
                    // Skipped while the field has no layout size, which avoids dividing by a zero
                    // width.
                    if (textHelper.inputField.getHeight() > 0 && textHelper.inputField.getWidth() > 0) {

                        SignatureOverlay2 host = textHelper.host;
                        host.resizing = false;
                        float originalSize = (int) (textHelper.inputField.getTextSize());
                        // The new font size scales the current one by the widened field, (width +
                        // dragDx) / width, and clampSize limits it; both fields get the same size
                        // so they stay in step.
                        float newSize = (int) textHelper.clampSize((int) ((textHelper.inputField.getWidth() + host.dragDx) * originalSize / textHelper.inputField.getWidth()));
                        textHelper.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                        textHelper.mirrorField.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);

                        // View.post queues these runnables to run later on the UI thread, after
                        // the text size change made here.
                        textHelper.inputField.post(new PdfSnapshotRunnable(textHelper, 1));
                        // Moves the text up by its height growth so the bottom stays fixed,
                        // computed from the field's aspect as in the bitmap case.
                        host.originY -= (int) (host.dragDx * textHelper.inputField.getHeight() / textHelper.inputField.getWidth() / host.pdfView.getZoom());
                        textHelper.dragX = 0f;
                        textHelper.dragY = 0f;
                        host.dragDx = 0f;
                        host.dragDy = 0f;

                        textHelper.inputField.post(new PdfSnapshotRunnable(textHelper, 2));


                    }
                    // Returns before the shared reset below; the drag values were already zeroed
                    // inside the branch, unless the field had no size.
                    return;
                } else {
                    // Only commits when canFitSize accepts the new width; the height factor
                    // repeats updateOutline's, so the committed box matches the preview.
                    if (canFitSize(dragDx)) {
                        float scaleFactorXi;

                        float aspectRatio = widthPx / (float) heightPx;

                        if (aspectRatio > 1.25f) {

                            scaleFactorXi = 0.5f;
                        } else if (aspectRatio > 0.75f) {

                            scaleFactorXi = 1f;
                        } else {

                            scaleFactorXi = 2f;
                        }
                        boxWidth += (int) ((dragDx / pdfView.getZoom()) * 1f);
                        boxHeight += (int) ((dragDx / pdfView.getZoom()) * scaleFactorXi);
                    }

                    // In either case the box is then pushed back onto its page.
                    ensureVisible();
                }
            } else {
                // Move commit: the screen drag divided by zoom, truncated to whole page units.
                originX += (int) (dragDx / pdfView.getZoom());
                originY += (int) (dragDy / pdfView.getZoom());
                // lastPoint receives the page point that the gesture controller maps the new
                // screen anchor to.
                lastPoint = pdfView.gestureController.mapToPagePoint(
                        (int) (pdfView.getCurrentXOffset() + originX * pdfView.getZoom()), (int) (pdfView.getCurrentYOffset() + originY * pdfView.getZoom()));
            }
            dragDx = 0f;
            dragDy = 0f;
            if (state == 6) {
                textHelper.updateBounds();
                pdfView.invalidate();
            }
        }

    }

    /**
     * Tells whether shifting the box by deltaX and deltaY screen pixels keeps it on its own page.
     * Top and bottom must fall on pageIndex, the top must not be above the document start, and the
     * sides and bottom must stay within the page. Returns false at the first failed test.
     */
    public final boolean checkBounds(float deltaX, float deltaY) {
        SizeF size = pdfView.pdfiumCore.getScaledSize(pageIndex, pdfView.getZoom());

        int bottomPage = pdfView.pdfiumCore.findPageIndex(-pdfView.getCurrentYOffset() + bounds.bottom + deltaY, pdfView.getZoom());


        int topPage = pdfView.pdfiumCore.findPageIndex(-pdfView.getCurrentYOffset() + bounds.top + deltaY, pdfView.getZoom());

        int topOfDoc = (int) pdfView.pdfiumCore.getPageOffset(pageIndex, pdfView.getZoom());
        if (-pdfView.getCurrentYOffset() + bounds.top + deltaY < 0 || pageIndex != topPage || pageIndex != bottomPage) {
            Log.d("---888--", "bottom out || top out");

            return false;
        } else if (bounds.right + deltaX - pdfView.getCurrentXOffset() > size.b
                || bounds.left + deltaX - pdfView.getCurrentXOffset() < 0) {
            Log.d("---888--", "right || left out");
            return false;
        } else if (bounds.bottom + deltaY - pdfView.getCurrentYOffset() > topOfDoc + size.a) {
            Log.d("---888--", "bottom");
            return false;
        }

        return true;
    }

    /**
     * Decides whether growing by deltaX pixels keeps the overlay within size limits based on the
     * page at the current zoom.
     */
    public final boolean canFitSize(float deltaX) {


        // Text ignores deltaX and uses the host's dragDx; the size fits only if clampSize leaves
        // the proposed font size unchanged.
        if (state == 6) {
            float originalSize = (int) (textHelper.inputField.getTextSize());
            float newSize = (textHelper.inputField.getWidth() + textHelper.host.dragDx) * originalSize / (float) textHelper.inputField.getWidth();
            if (textHelper.clampSize(newSize) != newSize) {
                return false;
            }
            return true;
        }
        SizeF size = pdfView.pdfiumCore.getScaledSize(pageIndex, pdfView.getZoom());
        SizeF size2 = pdfView.pdfiumCore.getScaledSize(pageIndex, pdfView.getZoom());
        // Both SizeF values come from the same call, with b the width and a the height, so at this
        // point minHeight is width/51 and minWidth is height/51.
        float minHeight = size.b / 51;
        float minWidth = size2.a / 51;

        if (state == 7) {

            // Bitmap: the scaled width and height, each grown by deltaX, must stay below the page
            // size and not fall under the minimums, compared against limits truncated to int.
            return pdfView.getZoom() * widthPx + deltaX < (int) (size.b) && pdfView.getZoom() * widthPx + deltaX >= (int) (minWidth) && pdfView.getZoom() * heightPx + deltaX < (int) (size2.a) && pdfView.getZoom() * heightPx + deltaX >= (int) (minHeight);

        } else {
            // Signatures test the width only: it must be below a third of the page width and at
            // least width/20 for rectangles or width/69 for circles. Example: a page width of 1200
            // px gives a maximum of 400 and minimums of 60 or 17.
            float maxWidth = size.b / 3;

            if (state >= 2) {
                minHeight = size.b / 69;
            } else {
                minHeight = size.b / 20;
            }

            return pdfView.getZoom() * boxWidth + deltaX < (int) (maxWidth) && pdfView.getZoom() * boxWidth + deltaX >= (int) (minHeight);
        }

    }

    /**
     * Loads saved signature slot _0 or _1 (one chooses _0 and state 0) from the default shared
     * preferences and sizes the box from the page width.
     */
    public final void loadPreferences(boolean one) {
        state = one ? 0 : 1;
        String name = one ? "_0" : "_1";
        widthPx = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext()).getInt("signatureWidth" + name, 0);
        heightPx = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext()).getInt("signatureHeight" + name, 0);
        strokesData = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext()).getString("signatureStrokes" + name, null);
        // Fallback width used when the page size cannot be read.
        float size = 1400;
        try {
            size = pdfView.pdfiumCore.getPageSize(pageIndex).b;
        } catch (Exception ignored) {
            // keeps the default size when the page size is unavailable
        }
        // Box shape follows the stored drawing's aspect. Example: a page width of 1400 gives 200
        // by 100 when wide, 140 by 140 when near-square and 100 by 200 when tall. A stored height
        // of 0 makes the ratio infinite (wide); with the width also 0 it is NaN, which fails both
        // tests and takes the tall branch.
        double ratio = (float) widthPx / (float) heightPx;
        if (ratio > 1.25) {
            boxWidth = (int) (size / 7);
            boxHeight = (int) (size / 14);
        } else if (ratio > 0.75) {
            boxWidth = (int) (size / 10);
            boxHeight = boxWidth;
        } else {
            boxWidth = (int) (size / 14);
            boxHeight = (int) (size / 7);
        }
    }

    /**
     * Paints the overlay for its state onto the view canvas; nothing is drawn while visible is
     * false.
     */
    public final void draw(Canvas canvas) {

        if (!visible) {
            return;
        }

        if (state == 6) {
            canvas.drawPath(outlinePath, borderPaint);

            if (!finished) {
                // On OutOfMemoryError, garbage collection is requested and drawing is retried
                // once; a second error propagates.
                try {
                    textHelper.draw(canvas);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    textHelper.draw(canvas);
                }
            }
        } else if (state == 7) {
            // The whole image is drawn into a rectangle at the origin sized widthPx by heightPx
            // times zoom.
            int width = pageBitmap.getWidth();
            int height = pageBitmap.getHeight();

            Rect src = new Rect(0, 0, width, height);

            if (!magnifying) {
                canvas.drawPath(outlinePath, borderPaint);
            }
            float left = pdfView.getCurrentXOffset() + originX * pdfView.getZoom();
            float top = pdfView.getCurrentYOffset() + originY * pdfView.getZoom();
            if (magnifying && !resizing) {
                left += dragDx;
                top += dragDy;
            }
            Rect dest = new Rect((int) (left), (int) (top), (int) (left + widthPx * pdfView.getZoom()), (int) (top + heightPx * pdfView.getZoom()));
            // Resize preview widens by dragDx and raises the top by the proportional height,
            // keeping the aspect and bottom edge that finishEdit commits.
            if (resizing) {
                dest.right += dragDx;
                dest.top -= dragDx * heightPx / widthPx;
            }
            try {
                canvas.drawBitmap(pageBitmap, src, dest, null);
            } catch (Exception r) {
                // drawing errors are ignored
            }
        } else {
            canvas.drawPath(strokePath, penPaint);
            canvas.drawPath(outlinePath, borderPaint);
            // Magnifier: shows the area around the box, with the current strokes, in a circular
            // lens.
            if (magnifying && !resizing) {
                OverlayDrawer drawer = pdfView.overlayDrawer;
                Log.e("TAG", "showMagnify: lines");
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                paint.setStyle(Paint.Style.FILL);
                // side of a square that covers the whole box when centred on it
                int diagonal = (int) Math.sqrt(bounds.height() * bounds.height() + bounds.width() * bounds.width());
                int radius = Math.min(((PDFView) drawer.view).getWidth() / 4, ((PDFView) drawer.view).getHeight() / 4);
                // Example: a 300 by 400 box gives a diagonal of 500, so the source square starts
                // 100 left of and 50 above the box.
                int srcLeft = (int) bounds.left - (int) (diagonal - bounds.width()) / 2;
                int srcTop = (int) bounds.top - (int) (diagonal - bounds.height()) / 2;
                Rect srcRect = new Rect(srcLeft, srcTop, diagonal + srcLeft, diagonal + srcTop);
                // The lens radius is a quarter of the view's smaller side, and the lens is centred
                // horizontally on the box.
                int lensLeft = (int) bounds.width() / 2 + (int) bounds.left - radius;
                int lensSize = radius * 2;
                // place the lens above the box, or below it when there is no room
                int lensTop = (int) bounds.top - lensSize - 50;
                if (lensTop < 0) {
                    lensTop = (int) bounds.bottom + 50;
                }
                Rect lensRect = new Rect(lensLeft, lensTop, lensLeft + lensSize, lensSize + lensTop);
                // Reads drawer.pageSnapshot and writes drawer.workBitmap while holding
                // drawer.lock.
                synchronized (drawer.lock) {
                    Bitmap snapshot = (Bitmap) drawer.pageSnapshot;
                    if (snapshot != null && !snapshot.isRecycled()) {
                        Bitmap bitmap = Bitmap.createBitmap(diagonal, diagonal, Bitmap.Config.ARGB_8888);
                        Canvas lensCanvas = new Canvas(bitmap);
                        Rect fullRect = new Rect(0, 0, diagonal, diagonal);
                        // workBitmap is overwritten with the snapshot plus the strokes on each
                        // draw, then the source square is scaled into the diagonal-sized bitmap.
                        Canvas workCanvas = new Canvas((Bitmap) drawer.workBitmap);
                        workCanvas.drawBitmap((Bitmap) drawer.pageSnapshot, 0.0F, 0.0F, null);
                        workCanvas.drawPath(strokePath, penPaint);
                        lensCanvas.drawBitmap((Bitmap) drawer.workBitmap, srcRect, fullRect, paint);
                        Bitmap rounded = OverlayDrawer.cropCircle(bitmap);
                        canvas.drawBitmap(rounded, fullRect, lensRect, paint);
                        // Temporary bitmaps are recycled right after drawing; the lens rim is then
                        // drawn as a circle with the drawer's lens paint.
                        bitmap.recycle();
                        rounded.recycle();
                        ((Path) drawer.lensPath).reset();
                        ((Path) drawer.lensPath).addCircle(lensLeft + radius, lensTop + radius, radius, Path.Direction.CW);
                        canvas.drawPath((Path) drawer.lensPath, (Paint) drawer.lensPaint);
                    }
                }
            }
        }

    }

    /**
     * Builds strokePath from serialized strokes: strokes are separated by ':', and each is a comma
     * list of x,y integer pairs. x is scaled, and y is flipped as 1000 - y and scaled, both
     * truncated to int. The path is then offset so x starts at moveX and the largest screen y
     * lands on moveY. Empty data leaves an empty path with no offset.
     */
    public static void parseStrokes(String data, Path strokePath, float currentScale, float moveX, float moveY) {
        strokePath.reset();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String[] strokes = data.split(":");
        int maxY = 0;
        if (strokes != null) {
            boolean begin = true;
            ArrayList<Integer> coords = new ArrayList<>();
            for (String stroke : strokes) {

                // Non-numeric entries throw NumberFormatException, and an odd count of values
                // throws ArrayIndexOutOfBoundsException at the missing y.
                String[] pointsArray = stroke.split(",");
                if (pointsArray != null) {
                    for (int i = 0; i < pointsArray.length; i += 2) {
                        coords.add((int) (Integer.parseInt(pointsArray[i]) * currentScale));
                        int y = (int) ((1000 - Integer.parseInt(pointsArray[i + 1])) * currentScale);
                        coords.add(y);
                        if (maxY < y) {
                            maxY = y;
                        }
                    }
                }
                // 9999 marks the end of a stroke
                coords.add(9999);
            }
            // Each pair is drawn with moveTo after a marker and with lineTo otherwise; on a
            // marker, i++ skips it so the next pair starts a new subpath. Example:
            // "10,900,20,800:30,700" at scale 2 yields 20,200,40,400,9999,60,600,9999, giving
            // moveTo(20,200), lineTo(40,400), moveTo(60,600) and an offset of moveY - 600.
            for (int i = 0; i < coords.size(); i += 2) {
                int x = coords.get(i);
                int y = coords.get(i + 1);
                if (begin) {
                    strokePath.moveTo(x, y);
                } else {
                    strokePath.lineTo(x, y);
                }
                if (coords.get(i + 2) == 9999) {
                    begin = true;
                    i++;
                } else {
                    begin = false;
                }
            }
        }
        strokePath.offset(moveX, moveY - maxY);
    }

    /**
     * Switches to bitmap mode, sizing the image so its larger relative dimension becomes a quarter
     * of the page at the current zoom. Example: a 1000 by 1400 page and a 2000 by 1000 bitmap give
     * ratios 2 and about 0.71 and scale 8, so widthPx is 250 and heightPx 125.
     */
    public final void prepareBitmap(Bitmap bitmap) {
        state = 7;

        try {
            pageBitmap = bitmap;
            float scaleFactor = 4;

            float pageWidth = pdfView.pdfiumCore.getScaledSize(pageIndex, pdfView.getZoom()).b;
            float pageHeight = pdfView.pdfiumCore.getScaledSize(pageIndex, pdfView.getZoom()).a;

            float widthRatio = pageBitmap.getWidth() / pageWidth;
            float heightRatio = pageBitmap.getHeight() / pageHeight;

            float minRatio = Math.max(widthRatio, heightRatio);

            float scale = minRatio * scaleFactor;

            widthPx = (int) (pageBitmap.getWidth() / scale);
            heightPx = (int) (pageBitmap.getHeight() / scale);

            // DrawingStateTask runs on the serial executor with bitmapHolder; any exception in
            // this setup is printed and swallowed, leaving state at 7.
            new DrawingStateTask(bitmapHolder, 1).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the overlay and frees its bitmaps. For states 6 and 8 with an input field, it hides
     * the text helper, clears both fields and recycles the host holder's bitmap; in any state it
     * recycles pageBitmap. Bitmaps already recycled are skipped.
     */
    public final void release() {
        visible = false;
        if (state == 6 && textHelper.inputField != null) {

            textHelper.setVisible(false);
            textHelper.inputField.setText("");
            textHelper.mirrorField.setText("");
            Bitmap b = (Bitmap) textHelper.host.bitmapHolder.bitmap;
            if (b != null && !b.isRecycled()) {
                b.recycle();
                System.gc();
            }

        }
        if (state == 8 && textHelper.inputField != null) {
            textHelper.setVisible(false);
            textHelper.inputField.setText("");
            textHelper.mirrorField.setText("");
            Bitmap b = (Bitmap) textHelper.host.bitmapHolder.bitmap;
            if (b != null && !b.isRecycled()) {
                b.recycle();
                System.gc();
            }
        }
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            pageBitmap.recycle();
        }
    }

}
