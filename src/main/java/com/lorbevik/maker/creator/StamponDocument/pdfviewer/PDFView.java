/*
 * Shows a PDF as a scrollable, zoomable view that draws bitmap parts of pages at positions worked
 * out from the PageLayout, the zoom and two scroll offsets, along the axis chosen by
 * swipeVertical. Touches go to a PdfTouchHandler that, together with a FlingController, calls
 * moveTo; moveTo clamps the offsets, updates the scroll handle and the signature overlay, then
 * redraws, and computeScroll follows each fling before snapping to a page. onDraw paints in
 * layers: background, page parts, selectionRects, the signature overlay, then the text selection
 * highlight with its two handles. The layout field, set once a document loads and cleared by
 * recycle, is shared by nearly every method, and several of them read it without a null check.
 * recycle stops scrolling and rendering, frees every queued bitmap and hands the document back to
 * PdfiumCore.
 */
package com.lorbevik.maker.creator.StamponDocument.pdfviewer;

import util.FitPolicy;

import app.pdf.overlay.OverlayDrawer;

import selection.SelectionHandler;

import scroll.FlingController;

import link.LinkHandler;

import keyboard.ActivityHelper;


import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.loader.ConfigBuilder;

import app.pdf.signature.DrawingState;

import app.pdf.signature.PageCacheManager;

import app.pdf.signature.PageLayout;

import app.pdf.signature.PdfLoadTask;

import app.pdf.signature.PdfLoader;

import app.pdf.signature.PdfTouchHandler;

import app.pdf.signature.PdfViewCallbacks;

import app.pdf.signature.SignatureOverlay;

import app.pdf.signature.SignatureOverlay2;

import collect.immutable.PdfViewHolder;

import pdf.undo.DocumentChangeListener;

import com.desoline.android.pdfreader.pdfium.PdfDocument.Meta;

import com.desoline.android.pdfreader.pdfium.PdfDocument.Bookmark;

import listener.PageChangeCallback;

import model.RenderedPart;

import scroll.ScrollHandle;

import scroll.ScrollHandleView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.Size;
import com.desoline.android.pdfreader.pdfium.util.SizeF;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

public class PDFView extends RelativeLayout {
    /**
     * Serves only as the starting value of minZoom; no method here reads minZoom.
     */
    private static final float MINIMUM_ZOOM = 1f;
    /**
     * renderState begins at RENDER_STATE_INITIAL and recycle puts it back there; onDraw and most
     * of onSizeChanged run only while it equals RENDER_STATE_PARTIAL, which is assigned outside
     * this view.
     */
    private static final int RENDER_STATE_INITIAL = 1;
    private static final int RENDER_STATE_PARTIAL = 3;

    /**
     * Cancelled with interruption in recycle so that a load still in progress stops once the view
     * is torn down.
     */
    public PdfLoadTask loadTask;
    public int editState;
    /**
     * Each rectangle here is in page units and is filled in selectionPaint by onDraw, mapped with
     * the scale of currentPage through toScreenRect.
     */
    public ArrayList<PdfiumCore.RectangleF> selectionRects;
    public PDFViewActivity activity;
    /**
     * The PageLayout that holds page sizes, page offsets, scrollLength and pageCount; it is null
     * before a load and after recycle, and the null-checking methods then give fallbacks such as
     * true from canScroll*, 0 pages or an empty outline.
     */
    public PageLayout pdfiumCore;
    /**
     * cancelRendering and recycle remove its queued messages of what 1, and recycle also clears
     * its active flag before dropping it.
     */
    public PdfViewCallbacks renderHandler;
    public ScrollHandle scrollHandle;
    public int stateMode;
    /**
     * Told to loadDocument on every size change, so a pending load can start once the view has a
     * size; recycle sets it to null.
     */
    public PdfLoader sizeListener;
    public DocumentChangeListener changesListener;
    /**
     * Changed only through showPage, which clamps it into 0..pageCount-1.
     */
    public int currentPage;
    public boolean renderEnabled = true;
    /**
     * Applied to the canvas in onDraw while useDrawFilter is true, which turns on anti-aliasing
     * and bitmap filtering for the page bitmaps.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public boolean autoSpacing = false;
    /**
     * recycle replaces this with a new holder, so the listeners and the host activity it held are
     * dropped with the old document.
     */
    public PdfViewHolder callbacks = new PdfViewHolder();
    /**
     * Pixel offsets of the document's origin from the view's top-left corner; they are zero or
     * negative while the content is larger than the view, and moveTo is the one place here that
     * clamps them.
     */
    public float currentXOffset = 0;
    public float currentYOffset = 0;
    public int defaultPage = 0;
    public boolean doubletapEnabled = true;
    public boolean useDrawFilter = true;
    public boolean enableSwipe = true;
    public boolean sizeChanged = false;
    public boolean scrollHandleAttached = false;
    public final HashMap pageSizes = new HashMap();
    /**
     * setPageLang returns at once for any page already present as a key in this map.
     */
    public final HashMap pageLangs = new HashMap();
    /**
     * The three zoom levels are only stored and returned here; zoomCenteredTo does not check its
     * argument against them.
     */
    public float maxZoom = 3f;
    public float midZoom = 1.75f;
    public float minZoom = MINIMUM_ZOOM;
    /**
     * Cache for computeWithProportion; onSizeChanged clears it and fills it again because the
     * pixel scale depends on the view size.
     */
    public Float cachedWith = null;
    public boolean nightMode = false;
    /**
     * onDraw clears this list after each pass over the page parts.
     */
    public final ArrayList<Integer> pendingPages = new ArrayList<>(10);
    public FitPolicy pageFitPolicy = FitPolicy.WIDTH;
    public boolean pageFling = true;
    public boolean pageSnap = true;
    /**
     * Starts true and recycle sets it back to true; while it is true showPage does nothing and
     * onDraw paints only the background.
     */
    public boolean recycled = true;
    public final HandlerThread renderThread = new HandlerThread("PDF renderer");
    /**
     * A pixel value; setSpacing fills it from dp, and onDraw adds it once for each page above the
     * selected page.
     */
    public int spacingPx = 0;
    public int renderState = RENDER_STATE_INITIAL;
    /**
     * True makes Y the document axis (pages stacked, scrollLength measured along Y) and X the
     * cross axis that centres the pages; false swaps the two axes in every geometry method.
     */
    public boolean swipeVertical = true;
    /**
     * Multiplies every layout size; zoomCenteredTo changes it and recycle resets it to 1.
     */
    public float zoom = 1f;
    /**
     * Holds the lock, the pending and rendering priority queues and the visibleParts list that
     * cancelRendering, invalidatePage, recycle and onDraw all work on.
     */
    public ConfigBuilder pageRenderQueue;
    public FlingController scroller;
    public PdfTouchHandler gestureController;
    public PageCacheManager cacheManager;
    public SelectionHandler selectionHandler;
    public Paint bitmapPaint;
    public Paint selectionPaint;
    public PdfiumCore pdfiumCore2;
    public SignatureOverlay2 drawingController;
    public OverlayDrawer overlayDrawer;

    /**
     * In the layout editor the constructor returns before any helper exists, so computeScroll and
     * onDraw test isInEditMode before they touch those helpers.
     */
    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        new Paint();
        new ArrayList<>();
        if (isInEditMode())
            return;

        pageRenderQueue = new ConfigBuilder(this);

        // The fling controller starts idle, with its own OverScroller, and keeps a reference back
        // to this view, which computeScroll uses to apply each scroll step.
        FlingController scroller = new FlingController();
        scroller.animating = false;
        scroller.flinging = false;
        scroller.pdfView = this;
        scroller.scroller = new OverScroller(this.getContext());
        this.scroller = scroller;

        // Touch handling starts disabled, with no selected page (-1) and no selected range (-1,
        // -1); onDraw skips the selection layer while any of these stays negative.
        PdfTouchHandler gestures = new PdfTouchHandler();
        gestures.scaling = false;
        gestures.scrolled = false;
        gestures.touchEnabled = false;
        gestures.pageIndex = -1;
        gestures.selectionStart = -1L;
        gestures.selectionEnd = -1L;
        gestures.selectionDragHandle = 3;
        gestures.selectionDragOffset = null;
        gestures.pdfView = this;
        gestures.flingController = scroller;
        // One object serves as the gesture listener, the scale listener and the view's touch
        // listener, so taps, scrolls and pinches share its selection and scaling state.
        gestures.gestureDetector = new GestureDetector(this.getContext(), gestures);
        gestures.scaleDetector = new ScaleGestureDetector(this.getContext(), gestures);
        this.setOnTouchListener(gestures);
        this.gestureController = gestures;

        this.cacheManager = new PageCacheManager(this);

        this.selectionHandler = new SelectionHandler(this);

        this.bitmapPaint = new Paint();

        // The STROKE style set here is reused below for the pen and outline paints of the
        // signature overlay.
        Paint framePaint = new Paint();
        Paint.Style style = Paint.Style.STROKE;
        framePaint.setStyle(style);
        selectionPaint = new Paint();
        selectionPaint.setColor(context.getResources().getColor(2131099794));
        new Paint().setColor(context.getResources().getColor(2131100238));
        this.pdfiumCore2 = new PdfiumCore(context);
        // A ViewGroup skips onDraw by default; clearing that flag is what lets the page layers be
        // painted here.
        this.setWillNotDraw(false);

        // The signature overlay starts hidden and unfinished, with a zero pen colour and a stroke
        // width of 5, and keeps a reference to this view to read offsets and zoom from.
        SignatureOverlay2 manager = new SignatureOverlay2();
        Integer zero = 0;
        manager.magnifying = false;
        manager.resizing = false;
        manager.red = zero;
        manager.green = zero;
        manager.blue = zero;
        manager.finished = false;
        manager.initialized = false;
        manager.state = 0;
        manager.visible = false;
        manager.strokeWidth = 5.0F;
        manager.dragDx = 0.0F;
        manager.dragDy = 0.0F;
        manager.context = context;
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        manager.pdfView = this;

        // The pen paint draws the strokes with round joins and caps at a width of 12.
        manager.strokePath = new Path();
        Paint strokePaint = new Paint();
        manager.penPaint = strokePaint;
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(android.graphics.Color.BLACK);
        strokePaint.setStyle(style);
        Paint.Join join = Paint.Join.ROUND;
        strokePaint.setStrokeJoin(join);
        Paint.Cap cap = Paint.Cap.ROUND;
        strokePaint.setStrokeCap(cap);
        strokePaint.setStrokeWidth(12.0F);

        // A second, thinner paint (width 6) in its own colour, set up like the pen, for the
        // overlay's border path.
        manager.outlinePath = new Path();
        Paint outlinePaint = new Paint();
        manager.borderPaint = outlinePaint;
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setColor(android.graphics.Color.BLUE);
        outlinePaint.setStyle(style);
        outlinePaint.setStrokeJoin(join);
        outlinePaint.setStrokeCap(cap);
        outlinePaint.setStrokeWidth(6.0F);

        // The text helper and the bitmap holder (scale 1) both point back at the same overlay
        // object, so they share its state.
        manager.bounds = new RectF();
        manager.handleRect = new RectF();
        manager.textHelper = new SignatureOverlay(manager);
        DrawingState holder = new DrawingState();
        holder.scale = 1.0F;
        holder.overlay = manager;
        manager.bitmapHolder = holder;

        manager.loadPreferences(true);

        this.drawingController = manager;

        this.overlayDrawer = new OverlayDrawer(this);
    }

    /**
     * Copies the whole source with a single channel transfer starting at byte 0; both channels are
     * closed in the finally block even when the transfer throws.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = new FileInputStream(sourceFile).getChannel();
        FileChannel destination = new FileOutputStream(destFile).getChannel();
        try {
            source.transferTo(0L, source.size(), destination);
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * View width minus two pixels.
     */
    private float getBaseWidth() {
        return (getWidth() - 2);
    }

    /**
     * Compares the document's unzoomed scrollLength with the view size on the scroll axis and
     * returns true when the document is shorter, for example 800 against a 1000 px height; callers
     * touch the scroll handle only when this returns false.
     */
    public final boolean isContentBeyondView() {
        float sum = pdfiumCore.scrollLength * 1f;

        return swipeVertical ? sum < getHeight() : sum < getWidth();
    }

    /**
     * Draws one rendered part. The canvas is already shifted by the scroll offsets, so this shifts
     * it again to the page's start on the scroll axis and centres the page on the cross axis
     * against the largest page; the part's bounds are scaled by the page size and zoom, and the
     * part is drawn only when it lands inside the view.
     */
    public final void drawPart(Canvas canvas, RenderedPart part) {
        RectF pageRelativeBounds = part.bounds;
        Bitmap bitmap = part.bitmap;

        // Canvas throws when it is asked to draw a recycled bitmap, and recycle or invalidatePage
        // can recycle a part while it is still listed.
        if (bitmap.isRecycled()) {
            return;
        }

        int pageIndex = part.pageIndex;
        SizeF pageDimensions = pdfiumCore.getPageSize(pageIndex);
        float crossOffset;
        float yOffset;

        if (swipeVertical) {
            yOffset = pdfiumCore.getPageOffset(pageIndex, zoom);
            // Centring on the cross axis: with a largest size of 600, a page size of 500 and zoom
            // 2, the page is moved (600-500)*2/2 = 100 px in.
            crossOffset = (pdfiumCore.getMaxSize().b - pageDimensions.b) * zoom / 2.0F;
        } else {
            crossOffset = pdfiumCore.getPageOffset(pageIndex, zoom);
            yOffset = (pdfiumCore.getMaxSize().a - pageDimensions.a) * zoom / 2.0F;
        }

        canvas.translate(crossOffset, yOffset);

        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float offsetX = pageRelativeBounds.left * pageDimensions.b * zoom;
        float offsetY = pageRelativeBounds.top * pageDimensions.a * zoom;
        float width = pageRelativeBounds.width() * pageDimensions.b * zoom;
        float height = pageRelativeBounds.height() * pageDimensions.a * zoom;

        // The destination corners are cut to whole pixels so that parts next to each other meet on
        // the same pixel rows and columns.
        RectF dstRect = new RectF((int) offsetX, (int) offsetY, (int) (width + offsetX), (int) (height + offsetY));

        // The page origin in view coordinates, which the culling test below needs because the
        // canvas translation is not part of dstRect.
        float left = currentXOffset + crossOffset;
        float top = currentYOffset + yOffset;

        // Skip parts that are completely outside the view
        if (dstRect.left + left >= getWidth() || left + dstRect.right <= 0 ||
            dstRect.top + top >= getHeight() || top + dstRect.bottom <= 0) {
            // Both ways out undo the page translation, so the next part starts again from the
            // scroll-offset origin that onDraw set up.
            canvas.translate(-crossOffset, -yOffset);
            return;
        }

        canvas.drawBitmap(bitmap, srcRect, dstRect, this.bitmapPaint);
        canvas.translate(-crossOffset, -yOffset);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        PageLayout pdfiumCore = this.pdfiumCore;

        if (pdfiumCore == null) {
            return true;
        }

        // A negative direction can scroll while the left edge is hidden (offset below 0); a
        // positive one can while the content's right edge lies past the view width, for example
        // 500*2 - 200 = 800 > 720.
        if (swipeVertical) {
            if (direction < 0 && currentXOffset < 0) {
                return true;
            } else if (direction > 0) {
                // In vertical mode the horizontal extent is the largest page on the cross axis; in
                // horizontal mode it is the whole document length.
                return (pdfiumCore.getMaxSize().b * zoom + currentXOffset > getWidth());
            } else {
                return false;
            }
        } else {
            if (direction < 0 && currentXOffset < 0) {
                return true;
            } else if (direction > 0) {
                return pdfiumCore.scrollLength * zoom + currentXOffset > getWidth();

            }
            return false;
        }
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        PageLayout pdfiumCore = this.pdfiumCore;
        if (pdfiumCore == null) {
            return true;
        }

        if (swipeVertical) {
            if (direction < 0 && currentYOffset < 0) {
                return true;
            } else if (direction > 0) {
                return pdfiumCore.scrollLength * zoom + currentYOffset > getHeight();

            }
            return false;
        } else {
            if (direction < 0 && currentYOffset < 0) {
                return true;
            } else if (direction > 0) {
                return pdfiumCore.getMaxSize().a * zoom + currentYOffset > getHeight();

            }
            return false;
        }
    }

    /**
     * Called every frame. While the OverScroller runs, the view follows it. When it stops with a
     * fling flag set, the flag is cleared first, so the snap runs once per fling.
     */
    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (isInEditMode())
            return;
        FlingController flingController = this.scroller;
        OverScroller overScroller = (OverScroller) flingController.scroller;
        boolean computeScrollOffset = overScroller.computeScrollOffset();
        PDFView pdfView = (PDFView) flingController.pdfView;
        if (computeScrollOffset) {
            pdfView.moveTo(overScroller.getCurrX(), overScroller.getCurrY(), true);
            pdfView.updateCurrentPage();
        } else if (flingController.flinging) {
            // The flag is cleared before the stop steps, so the next frame, in which the scroller
            // is still idle, does not snap a second time.
            flingController.flinging = false;
            // Requeues any part still being rendered, then snaps to the page nearest the view.
            pdfView.cancelRendering();
            flingController.finishScroll();
            pdfView.snapToPage();
        }
    }

    /**
     * Takes scroll offsets, not touch coordinates; snapToPage passes the current offsets. With
     * height 1000, zoom 1 and scrollLength 5000, an offset of -4001 lies below -3999 and gives the
     * last page, while -2000 asks findPageIndex about position 2500, the middle of the view.
     */
    public final int getPageIndexAt(float x, float y) {
        boolean swipeVertical = this.swipeVertical;
        float offset = swipeVertical ? y : x;
        float viewSize = swipeVertical ? getHeight() : getWidth();
        // Any offset above -1 means the document start is still showing, so the first page is
        // returned.
        if (offset > -1.0F) {
            return 0;
        }
        PageLayout pdfiumCore = this.pdfiumCore;
        float zoom = this.zoom;
        if (offset < -(pdfiumCore.scrollLength * zoom) + viewSize + 1.0F) {
            return pdfiumCore.pageCount - 1;
        }
        return pdfiumCore.findPageIndex(-(offset - viewSize / 2.0F), zoom);
    }

    // Returns how the page should be snapped into the view; 4 means no snapping
    public final int getPageVisibility(int i) {
        // Returns 2 when the page fits inside the view, 1 when the view starts before the page's
        // start, and 3 when the view ends after the page's end. With view 1000, page start 2000
        // and length 1500: offset -1800 gives 1, -2700 gives 3 (page end 3500 before view end
        // 3700), and -2200 gives 4.
        int ret = 4;
        if (!pageSnap || i < 0) {
            return ret;
        } else {
            float offset = swipeVertical ? currentYOffset : currentXOffset;
            float pageLength = -pdfiumCore.getPageOffset(i, zoom);
            int viewSize = swipeVertical ? getHeight() : getWidth();
            float pageLength2 = pdfiumCore.getPageLength(i, zoom);
            if (viewSize >= pageLength2) {
                return 2;
            }
            if (offset >= pageLength) {
                return 1;
            }
            if (pageLength - pageLength2 > offset - (float) viewSize) {
                return 3;
            }
            return ret;
        }
    }

    /**
     * Turns a rectangle in page units into a screen Rect. It pads the width by 4 units and the
     * height by 4 or 2 (expand), moves it 2 units left and 2 or 1 up, and measures the top down
     * from pageHeight. Example: left 10, right 50, top 700, bottom 690, pageHeight 800, scale 2,
     * expand true, both offsets 0 gives the Rect (16, 196, 104, 224).
     */
    public final Rect toScreenRect(PdfiumCore.RectangleF rRectangle, int yOffset, float pageHeight, float scale, boolean expand) {
        Rect rectangle = new Rect();

        int width = (int) (((int) Math.abs(rRectangle.right - rRectangle.left) + 4) * scale);
        int height = (int) (((int) Math.abs(rRectangle.bottom - rRectangle.top) + (expand ? 4 : 2)) * scale);
        // X follows the view's current horizontal offset, while Y uses the yOffset the caller
        // passes, so callers can add a page's vertical position themselves.
        int left = (int) ((rRectangle.left - 2.0F) * scale + currentXOffset);
        int top = (int) (((pageHeight - rRectangle.top) - (expand ? 2 : 1)) * scale + yOffset);

        rectangle.set(left, top, width + left, height + top);
        rectangle.left = left;
        rectangle.top = top;
        rectangle.right = width + left;
        rectangle.bottom = height + top;
        return rectangle;
    }

    /**
     * The layout's size for the page divided by the value PdfiumCore.o returns for the same page;
     * callers multiply it by zoom to turn page units into pixels.
     */
    public final float getPageScale(int page) {
        float fullWidth = this.pdfiumCore.getPageSize(page).b;
        PageLayout pdfiumCore = this.pdfiumCore;
        return fullWidth / pdfiumCore.pdfiumCore.o(pdfiumCore.pdfDocument, page);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    /**
     * Returns null when no layout or no open document exists; otherwise it is whatever
     * PdfiumCore.g returns for the document.
     */
    public Meta getDocumentMeta() {
        PageLayout pdfiumCore = this.pdfiumCore;
        if (pdfiumCore == null) return null;

        PdfDocument pdfDocument = pdfiumCore.pdfDocument;
        return pdfDocument != null ? pdfiumCore.pdfiumCore.g(pdfDocument) : null;
    }

    public int getEditState() {
        return editState;
    }

    public Point getEndSelectPoint() {
        return selectionHandler.endPoint;
    }

    public String getMarkedTextValue() {
        return selectionHandler.getSelectedText();
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMidZoom() {
        return midZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public int getPageCount() {
        PageLayout pdfiumCore = this.pdfiumCore;
        if (pdfiumCore == null) {
            return 0;
        }
        return pdfiumCore.pageCount;
    }

    public FitPolicy getPageFitPolicy() {
        return pageFitPolicy;
    }

    /**
     * Returns a float value representing the scroll progress of the PDF
     * document currently displayed in the view. The value ranges from 0 to 1,
     * where 0 indicates the start of the document and 1 indicates the end.
     * This method takes into account both horizontal and vertical scroll
     * directions.
     *
     * @return A float value representing the scroll progress of the PDF document.
     */
    public float getPositionOffset() {
        float offset;
        if (swipeVertical) {
            offset = -currentYOffset / ((pdfiumCore.scrollLength * zoom) - getHeight());
        } else {
            offset = -currentXOffset / ((pdfiumCore.scrollLength * zoom) - getWidth());
        }
        if (offset <= 0) offset = 0;
        else if (offset >= 1) offset = 1;
        return offset;
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }

    public int getSelectedPointerSize() {
        return selectionHandler.pointerSize;
    }

    public int getSpacingPx() {
        return spacingPx;
    }

    public Point getStartSelectPoint() {
        return selectionHandler.startPoint;
    }

    public int getStateMode() {
        return stateMode;
    }

    /**
     * An empty list stands for both "no layout" and "no document", so callers do not have to test
     * for null.
     */
    public List<Bookmark> getTableOfContents() {
        PageLayout pdfiumCore = this.pdfiumCore;
        if (pdfiumCore == null) {
            return Collections.emptyList();
        }
        PdfDocument pdfDocument = pdfiumCore.pdfDocument;
        return pdfDocument == null ? new ArrayList<>() : pdfiumCore.pdfiumCore.p(pdfDocument);
    }

    /**
     * Computed lazily on the first call and kept until onSizeChanged resets it.
     */
    public float getWithProposion() {
        if (cachedWith == null) {
            cachedWith = computeWithProportion();
        }

        return cachedWith;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Any exception from the core gives -1, the same value that marks "no selection" in the touch
     * handler.
     */
    public final long getCharIndexAt(int pageIndex, int x, int y) {
        PageLayout pdfiumCore = this.pdfiumCore;
        PdfiumCore core = pdfiumCore.pdfiumCore;

        long charIndex = -1L;
        try {
            charIndex = core.z(pdfiumCore.pdfDocument, pageIndex, x, y);
        } catch (Exception ignored) {
        }
        return charIndex;
    }

    /**
     * Clamps the index to a real page, sets the target offset to 0 for page 0 and otherwise to the
     * negative page start, and moves along the scroll axis only, leaving the cross offset as it
     * is.
     */
    public final void jumpToPage(int pageIndex, boolean withAnimation) {
        PageLayout pdfiumCore = this.pdfiumCore;
        if (pdfiumCore == null)
            return;

        if (pageIndex <= 0) {
            pageIndex = 0;
        } else {
            int pageCount = pdfiumCore.pageCount;
            if (pageIndex >= pageCount) {
                pageIndex = pageCount - 1;
            }
        }

        float offset;
        if (pageIndex == 0) {
            offset = 0;
        } else {
            offset = -pdfiumCore.getPageOffset(pageIndex, zoom);
        }

        if (swipeVertical) {
            if (withAnimation) {
                this.scroller.animateScrollVertical(this.currentYOffset, offset);
            } else {
                this.moveTo(this.currentXOffset, offset, true);
            }
        } else {
            if (withAnimation) {
                this.scroller.animateScroll(this.currentXOffset, offset);
            } else {
                this.moveTo(offset, this.currentYOffset, true);
            }
        }

        // Runs whether or not the move is animated, so the page number and the callback change at
        // once instead of when the animation ends.
        showPage(pageIndex);
    }

    /**
     * Finds the page under the middle of the view: with height 1000 and offset -2500, it asks
     * findPageIndex about position 3000. A different, valid page is shown; otherwise rendering is
     * cancelled and the view redrawn.
     */
    public final void updateCurrentPage() {
        if (this.pdfiumCore == null || this.pdfiumCore.pageCount == 0) {
            return;
        }

        float offset;
        if (swipeVertical) {
            offset = this.currentYOffset;
            offset = offset - getHeight() / 2.0f;
        } else {
            offset = this.currentXOffset;
            offset = offset - getWidth() / 2.0f;
        }
        int pageIndex = this.pdfiumCore.findPageIndex(-offset, this.zoom);
        if (pageIndex >= 0 && pageIndex <= this.pdfiumCore.pageCount - 1 && pageIndex != this.getCurrentPage()) {
            this.showPage(pageIndex);
        } else {
            this.cancelRendering();
        }
    }

    /**
     * Removes queued render messages, moves parts still being rendered back into the pending queue
     * under the queue lock so they are not lost, clears the cache manager's pending work and asks
     * for a redraw.
     */
    public final void cancelRendering() {
        if (this.pdfiumCore == null)
            return;

        PdfViewCallbacks renderHandler = this.renderHandler;
        if (renderHandler == null)
            return;

        renderHandler.removeMessages(1);

        ConfigBuilder queue = this.pageRenderQueue;

        synchronized (queue.lock) {
            ((PriorityQueue) queue.pendingQueue).addAll((PriorityQueue) queue.renderingQueue);
            ((PriorityQueue) queue.renderingQueue).clear();
        }

        this.cacheManager.clearPending();
        invalidate();
    }

    /**
     * Clamps offsets on both axes. On each axis content smaller than the view is centred, and
     * otherwise the offset may not show space before the start or after the end. Example,
     * vertical: scrollLength 5000, height 1000, offsetY -4500 leaves 500 px of content, so offsetY
     * becomes -4000; a 500 px page in a 720 px width is placed at 360-250 = 110.
     */
    public final void moveTo(float offsetX, float offsetY, boolean moveHandle) {
        if (swipeVertical) {
            // Check X offset
            float maxX = pdfiumCore.getMaxSize().b * zoom;

            if (maxX < getWidth()) { // whole page fits screen
                // getWidth()/2 is integer division, so an odd width loses half a pixel when the
                // page is centred.
                offsetX = getWidth() / 2 - maxX / 2.0F;
            } else if (offsetX > 0) { // left edge showing
                offsetX = 0;
            } else if (offsetX + maxX < getWidth()) { // right edge showing
                offsetX = getWidth() - maxX;
            }

            // Check Y offset
            float maxY = pdfiumCore.scrollLength * zoom;

            if (maxY < getHeight()) { // whole document fits screen
                offsetY = (getHeight() - maxY) / 2;
            } else if (offsetY > 0) { // top edge showing
                offsetY = 0;
            } else if (offsetY + maxY < getHeight()) { // bottom edge showing
                offsetY = -(maxY) + getHeight();
            }
        } else {
            // Check Y offset
            float maxY = pdfiumCore.getMaxSize().a * zoom;

            if (maxY < getHeight()) { // whole page fits screen
                offsetY = getHeight() / 2 - maxY / 2.0F;
            } else if (offsetY > 0) { // top edge showing
                offsetY = 0;
            } else if (offsetY + maxY < getHeight()) { // bottom edge showing
                offsetY = getHeight() - maxY;
            }

            // Check X offset
            float maxX = pdfiumCore.scrollLength * zoom;

            if (maxX < getWidth()) { // whole document fits screen
                offsetX = (getWidth() - maxX) / 2;
            } else if (offsetX > 0) { // left edge showing
                offsetX = 0;
            } else if (offsetX + maxX < getWidth()) { // right edge showing
                offsetX = -(maxX) + getWidth();
            }
        }

        currentXOffset = offsetX;
        currentYOffset = offsetY;
        // Read after the fields are stored, because getPositionOffset reads the new offsets.
        float progress = getPositionOffset();

        if (moveHandle && (scrollHandle != null) && !isContentBeyondView()) {
            ((ScrollHandleView) scrollHandle).setScroll(progress);
        }

        PdfViewHolder callbacks = this.callbacks;
        getCurrentPage();

        // Any movement hides the host activity's hint view, if it is still showing, and fades it
        // out.
        PDFViewActivity hostActivity = (PDFViewActivity) callbacks.activity;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            View hintView = hostActivity.hintView;
            if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
                hostActivity.hintView.setVisibility(View.GONE);
                ActivityHelper.fadeOut(hostActivity, hostActivity.hintId);
            }
        }

        // Lets the signature overlay recompute its paint for the new position before the redraw.
        this.drawingController.updatePaint();

        invalidate();
    }

    /**
     * Does nothing when snapping is off or no pages exist; otherwise it finds the page at the
     * current offsets, classifies it and animates to the negated fit offset on the scroll axis.
     */
    public final void snapToPage() {
        if (pageSnap) {
            if (this.pdfiumCore != null && this.pdfiumCore.pageCount != 0) {
                int currentPage = this.getPageIndexAt(this.currentXOffset, this.currentYOffset);
                int visibility = this.getPageVisibility(currentPage);
                if (visibility != 4) {
                    float offset = this.getPageFitOffset(currentPage, visibility);
                    if (swipeVertical) {
                        this.scroller.animateScrollVertical(this.currentYOffset, -offset);
                    } else {
                        this.scroller.animateScroll(this.currentXOffset, -offset);
                    }
                }
            }
        }
    }

    /**
     * Tears down in order: stop the fling and touch input, stop the handler and the load task,
     * recycle every bitmap in both queues under the queue lock and in visibleParts under its own
     * lock, remove the scroll handle, give the document to PdfiumCore.d, then reset the offsets,
     * zoom and state flags.
     */
    public final void recycle() {
        Log.e("----4", "Recycle is called");
        sizeListener = null;

        this.scroller.stopFling();

        this.gestureController.touchEnabled = false;

        PdfViewCallbacks renderHandler = this.renderHandler;
        if (renderHandler != null) {
            renderHandler.active = false;
            renderHandler.removeMessages(1);
        }

        PdfLoadTask loadTask = this.loadTask;
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        ConfigBuilder renderQueue = this.pageRenderQueue;
        synchronized (renderQueue.lock) {
            // Bitmaps are recycled before the queues are cleared, because clearing alone would
            // drop the parts without freeing their memory.
            for (RenderedPart part : (PriorityQueue<RenderedPart>) renderQueue.pendingQueue) {
                part.bitmap.recycle();
            }
            ((PriorityQueue) renderQueue.pendingQueue).clear();

            for (RenderedPart part : (PriorityQueue<RenderedPart>) renderQueue.renderingQueue) {
                part.bitmap.recycle();
            }
            ((PriorityQueue) renderQueue.renderingQueue).clear();
        }

        synchronized ((ArrayList) renderQueue.visibleParts) {
            for (RenderedPart part : (ArrayList<RenderedPart>) renderQueue.visibleParts) {
                part.bitmap.recycle();
            }
            ((ArrayList) renderQueue.visibleParts).clear();
        }

        this.overlayDrawer.reset();

        ScrollHandle scrollHandle = this.scrollHandle;
        // The handle view is removed from its parent only when this view attached it.
        if ((scrollHandle != null) && this.scrollHandleAttached) {
            ScrollHandleView scrollHandleView = (ScrollHandleView) scrollHandle;
            scrollHandleView.parent.removeView(scrollHandleView);
        }

        if (this.changesListener != null) {
            this.changesListener = null;
        }

        PageLayout pdfiumCore = this.pdfiumCore;
        if (pdfiumCore != null) {
            PdfiumCore pdfiumCore2 = pdfiumCore.pdfiumCore;
            if (pdfiumCore2 != null) {
                PdfDocument pdfDocument = pdfiumCore.pdfDocument;
                if (pdfDocument != null) {
                    pdfiumCore2.d(pdfDocument);
                }
            }

            pdfiumCore.pdfDocument = null;
            this.pdfiumCore = null;
        }

        this.renderHandler = null;
        this.scrollHandle = null;
        this.scrollHandleAttached = false;
        this.currentYOffset = 0;
        this.currentXOffset = 0;
        this.zoom = 1f;
        this.recycled = true;

        this.callbacks = new PdfViewHolder();
        this.renderState = RENDER_STATE_INITIAL;
    }

    /**
     * Maps the rectangle against the page's box at the current zoom, then recycles every cached
     * part of that page and takes it out of both queues under the lock, so the page is rendered
     * again on the next pass.
     */
    public final void invalidatePage(int pageIndex, RectF rect) {
        if (this.pdfiumCore == null || renderHandler == null)
            return;

        int oX = (int) pdfiumCore.getPageCrossOffset(pageIndex, getZoom());
        int oY = (int) pdfiumCore.getPageOffset(pageIndex, getZoom());

        SizeF pageSize = pdfiumCore.getScaledSize(pageIndex, getZoom());
        float pageWidth = pageSize.b;
        float pageHeight = pageSize.a;

        RectF mapped = pdfiumCore.mapPageRect(pageIndex, oX, oY, (int) pageWidth, (int) pageHeight, rect);
        float relX = mapped.left / pageWidth;
        float relY = mapped.top / pageHeight;

        // The mapped corners become fractions of the scaled page size, with pageIndex subtracted
        // from the vertical values.
        mapped.set(relX, relY - pageIndex, mapped.right / pageWidth, mapped.bottom / pageHeight - pageIndex);

        ConfigBuilder pageRenderQueue = this.pageRenderQueue;

        synchronized (pageRenderQueue.lock) {
            for (RenderedPart part : (ArrayList<RenderedPart>) pageRenderQueue.getCachedParts()) {
                if (part.pageIndex == pageIndex) {
                    part.bitmap.recycle();
                    ((PriorityQueue) pageRenderQueue.pendingQueue).remove(part);
                    ((PriorityQueue) pageRenderQueue.renderingQueue).remove(part);
                }
            }
        }

        cacheManager.clearPending();
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.isInEditMode()) {
            return;
        }

        if (this.useDrawFilter) {
            canvas.setDrawFilter(this.drawFilter);
        }

        Drawable background = this.getBackground();
        if (background == null) {
            // With no background drawable, a solid colour chosen by nightMode fills the view.
            canvas.drawColor(this.nightMode ? -16777216 : -1);
        } else {
            background.draw(canvas);
        }

        if (this.recycled || this.renderState != RENDER_STATE_PARTIAL) {
            return;
        }

        float curXOffset = this.currentXOffset;
        float curYOffset = this.currentYOffset;
        // Page parts are drawn in document coordinates; drawPart adds each page's own position on
        // top of this shift.
        canvas.translate(curXOffset, curYOffset);

        // Draw the page.
        ConfigBuilder renderQueue = this.pageRenderQueue;
        ArrayList visibleParts;
        synchronized ((ArrayList) renderQueue.visibleParts) {
            visibleParts = (ArrayList) renderQueue.visibleParts;
        }

        // visibleParts are drawn first and the cache's parts after them, so on overlap the cached
        // parts end up on top.
        for (RenderedPart part : (ArrayList<RenderedPart>) visibleParts) {
            this.drawPart(canvas, part);
        }

        for (RenderedPart part : (ArrayList<RenderedPart>) this.pageRenderQueue.getCachedParts()) {
            this.drawPart(canvas, part);
        }

        this.pendingPages.clear();
        // Undoes the scroll shift so the later layers are placed in view coordinates.
        canvas.translate(-curXOffset, -curYOffset);

        canvas.save();
        List<PdfiumCore.RectangleF> selectionRects = this.selectionRects;
        if (selectionRects != null) {
            for (PdfiumCore.RectangleF next : selectionRects) {
                // The scale comes from currentPage for every rectangle, so all of them are placed
                // as if they belonged to the page being shown.
                float pageScale = getPageScale(this.currentPage);
                Rect rect = toScreenRect(next, (int) currentYOffset, pdfiumCore.getPageSize(this.currentPage).a / pageScale, pageScale * zoom, true);
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, selectionPaint);
            }
        }
        canvas.restore();

        // A canvas registered with the magnifier is consumed once and not drawn on
        OverlayDrawer overlayDrawer = this.overlayDrawer;
        if (overlayDrawer.active) {
            ArrayList canvases = (ArrayList) overlayDrawer.canvases;
            for (Object item : canvases) {
                if (canvas == item) {
                    canvases.remove(item);
                    return;
                }
            }
        }

        // The signature overlay is drawn above the pages and highlights but below the text
        // selection.
        this.drawingController.draw(canvas);

        // Text selection
        SelectionHandler selectionHandler = this.selectionHandler;
        // The selection's page and character range live in the touch handler; the layer is skipped
        // while any of the three is negative.
        PdfTouchHandler touchHandler = selectionHandler.pdfView.gestureController;
        int selectionPageIndex = touchHandler.pageIndex;
        if (selectionPageIndex < 0) {
            return;
        }
        long startPos = touchHandler.selectionStart;
        if (startPos < 0L) {
            return;
        }
        long endPos = touchHandler.selectionEnd;
        if (endPos < 0L) {
            return;
        }

        int startIndex = (int) startPos;
        ArrayList<PdfiumCore.RectangleF> selectionLines = new ArrayList<>();
        int endIndex = (int) (endPos - startIndex) + startIndex;
        float lineHeight = 0;
        PDFView pdfView = selectionHandler.pdfView;

        // Merge the character boxes into one rectangle per line
        try {
            // Reads each character's box from PdfiumCore.c and tracks the tallest box in
            // lineHeight. The first character, and any character for which isSameLine returns true
            // against the last entry, starts a new entry; any other character is unioned into the
            // last entry.
            for (int charIndex = startIndex; charIndex < endIndex; charIndex++) {
                PageLayout layout = pdfView.pdfiumCore;
                PdfiumCore.RectangleF charBox = layout.pdfiumCore.c(layout.pdfDocument, selectionPageIndex, charIndex);

                if (charBox != null) {
                    float height = charBox.top - charBox.bottom;
                    if (height > lineHeight) {
                        lineHeight = height;
                    }

                    if (charIndex != startIndex && !SelectionHandler.isSameLine(selectionLines.get(selectionLines.size() - 1), charBox)) {
                        PdfiumCore.RectangleF rangeUnion = SelectionHandler.unionRects(selectionLines.get(selectionLines.size() - 1), charBox, false);
                        selectionLines.set(selectionLines.size() - 1, rangeUnion);
                    } else {
                        selectionLines.add(charBox);
                    }
                }
            }

            // Every entry gets the same height by setting its bottom to its top minus the tallest
            // character's height.
            for (int bucket = 0; bucket < selectionLines.size(); bucket++) {
                PdfiumCore.RectangleF rRectangle = selectionLines.get(bucket);
                rRectangle.bottom = rRectangle.top - lineHeight;
                selectionLines.set(bucket, rRectangle);
            }
        } catch (Exception ignored) {
        }

        if (!selectionLines.isEmpty()) {
            float top = selectionLines.get(0).top;
            float bottom = selectionLines.get(0).bottom;

            // Extend the last line to the end of its text line
            int endCharIndex = endIndex - 1;
            new ArrayList<>();
            PdfiumCore.RectangleF endLineAnchor = null;
            while (true) {
                if (endCharIndex >= selectionHandler.getPageText(selectionPageIndex).length()) {
                    if (endLineAnchor == null) {
                        endLineAnchor = new PdfiumCore.RectangleF();
                    }
                    break;
                }
                try {
                    new PdfiumCore(pdfView.getContext());
                    new PdfiumCore.RectangleF();
                    PageLayout layout = pdfView.pdfiumCore;
                    PdfiumCore.RectangleF charBox = layout.pdfiumCore.c(layout.pdfDocument, selectionPageIndex, endCharIndex);
                    new PdfiumCore(pdfView.getContext());
                    PdfiumCore.RectangleF charBoxCopy = new PdfiumCore.RectangleF();
                    charBoxCopy.left = charBox.left;
                    charBoxCopy.top = charBox.top;
                    charBoxCopy.right = charBox.right;
                    charBoxCopy.bottom = charBox.bottom;
                    if (endLineAnchor != null && !SelectionHandler.isSameLine(endLineAnchor, charBox)) {
                        endLineAnchor = SelectionHandler.unionRects(endLineAnchor, charBox, false);
                        endCharIndex++;
                    }
                    if (endLineAnchor == null) {
                        endCharIndex++;
                        endLineAnchor = charBoxCopy;
                        continue;
                    }
                } catch (Exception e) {
                    endCharIndex++;
                    continue;
                }
                break;
            }

            // Extend the first line to the start of its text line
            int startCharIndex = startIndex + 1;
            new ArrayList<>();
            PdfiumCore.RectangleF startLineAnchor = null;
            while (true) {
                if (startCharIndex <= 0) {
                    if (startLineAnchor == null) {
                        startLineAnchor = new PdfiumCore.RectangleF();
                    }
                    break;
                }
                try {
                    new PdfiumCore.RectangleF();
                    PageLayout layout = pdfView.pdfiumCore;
                    PdfiumCore.RectangleF charBox = layout.pdfiumCore.c(layout.pdfDocument, selectionPageIndex, startCharIndex);
                    PdfiumCore.RectangleF charBoxCopy = new PdfiumCore.RectangleF();
                    charBoxCopy.left = charBox.left;
                    charBoxCopy.top = charBox.top;
                    charBoxCopy.right = charBox.right;
                    charBoxCopy.bottom = charBox.bottom;
                    if (startLineAnchor != null && !SelectionHandler.isSameLine(charBox, startLineAnchor)) {
                        startLineAnchor = SelectionHandler.unionRects(charBox, startLineAnchor, false);
                        startCharIndex--;
                    }
                    if (startLineAnchor == null) {
                        startCharIndex--;
                        startLineAnchor = charBoxCopy;
                        continue;
                    }
                } catch (Exception e) {
                    startCharIndex--;
                    continue;
                }
                break;
            }

            // The first entry takes in the start anchor, and the last entry below takes in the end
            // anchor, each only when isSameLine returns false for the pair.
            if (!SelectionHandler.isSameLine(startLineAnchor, selectionLines.get(0))) {
                selectionLines.set(0, SelectionHandler.unionRects(selectionLines.get(0), startLineAnchor, true));
            }

            float top2 = (selectionLines.get(selectionLines.size() - 1)).top;
            float bottom2 = (selectionLines.get(selectionLines.size() - 1)).bottom;
            if (!SelectionHandler.isSameLine(selectionLines.get(selectionLines.size() - 1), endLineAnchor)) {
                selectionLines.set(selectionLines.size() - 1, SelectionHandler.unionRects(selectionLines.get(selectionLines.size() - 1), endLineAnchor, true));
            }
        }

        canvas.save();
        String text = selectionHandler.getSelectedText();

        // One Arabic or Hebrew character anywhere in the selected text is enough to mirror both
        // handles: the start handle moves to the right edge, the end handle to the left, and the
        // two drawables swap.
        boolean rightToLeftText = false;
        for (char c : text.toCharArray()) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block == Character.UnicodeBlock.ARABIC || block == Character.UnicodeBlock.HEBREW) {
                rightToLeftText = true;
                break;
            }
        }

        // Adds up the sizes of the pages before the selected page, plus one spacing gap per page
        // once that sum is positive, then scales the total by zoom.
        int pageHeight = 0;
        for (int pici = 0; pici < pdfView.gestureController.pageIndex; ++pici) {
            pageHeight = (int) (pageHeight + pdfView.pdfiumCore.getPageSize(pici).a);
        }
        float pagesHeight = pageHeight > 0 ? pageHeight + pdfView.getSpacingPx() * pdfView.gestureController.pageIndex : pageHeight;
        int deltaY = (int) (pdfView.getZoom() * pagesHeight);

        new Rect();
        new ArrayList<>();
        Point start = null;
        Point end = null;

        for (PdfiumCore.RectangleF r1 : selectionLines) {
            float pageScale = pdfView.getPageScale(pdfView.currentPage);
            pdfView.toScreenRect(r1, (int) pdfView.currentYOffset + deltaY, pdfView.pdfiumCore.getPageSize(pdfView.gestureController.pageIndex).a / pageScale, pdfView.getZoom() * pageScale, false);

            // Finds the selected page's screen origin by axis: its cross offset and its page
            // offset plus the current scroll offsets. mapPageRect then places the line rectangle
            // inside that page box at the zoomed size.
            int pageOffsetX;
            int pageOffsetY;

            if (pdfView.swipeVertical) {
                pageOffsetX = (int) pdfView.pdfiumCore.getPageCrossOffset(pdfView.gestureController.pageIndex, pdfView.getZoom());
                pageOffsetY = (int) pdfView.pdfiumCore.getPageOffset(pdfView.gestureController.pageIndex, pdfView.getZoom());
            } else {
                pageOffsetY = (int) pdfView.pdfiumCore.getPageCrossOffset(pdfView.gestureController.pageIndex, pdfView.getZoom());
                pageOffsetX = (int) pdfView.pdfiumCore.getPageOffset(pdfView.gestureController.pageIndex, pdfView.getZoom());
            }

            SizeF pageSize = pdfView.pdfiumCore.getScaledSize(pdfView.gestureController.pageIndex, pdfView.getZoom());

            PageLayout layout = pdfView.pdfiumCore;
            int pageIndex = pdfView.gestureController.pageIndex;
            int pageLeft = pageOffsetX + (int) pdfView.getCurrentXOffset();
            int pageTop = pageOffsetY + (int) pdfView.getCurrentYOffset();
            int pageWidth = (int) pageSize.b;
            int pageHeightPx = (int) pageSize.a;

            RectF mappedRect = layout.mapPageRect(pageIndex, pageLeft, pageTop, pageWidth, pageHeightPx, new RectF(r1.left, r1.top, r1.right, r1.bottom));

            Rect lineRect = new Rect((int) mappedRect.left, (int) mappedRect.top, (int) mappedRect.right, (int) mappedRect.bottom);

            // The start point comes from the first line and is kept; the end point is replaced on
            // each line, so it ends on the last line. Both sit on the line's bottom edge.
            if (start == null) {
                start = new Point(rightToLeftText ? lineRect.right : lineRect.left, lineRect.bottom);
            }

            end = new Point(rightToLeftText ? lineRect.left : lineRect.right, lineRect.bottom);

            selectionHandler.paint.setColor(pdfView.getContext().getResources().getColor(2131100238));
            canvas.drawRect(lineRect, selectionHandler.paint);
        }

        if (start != null) {
            // Handles grow with zoom: at zoom 1.5 each is 60 px square.
            selectionHandler.pointerSize = (int) (pdfView.getZoom() * 40.0f);

            int midX = start.x;
            int midY = start.y;

            // In left-to-right text the start handle fills the square to the left of the start
            // point and hangs down from the line's bottom; right-to-left text uses the square to
            // the right.
            Drawable drawableLeft = pdfView.getResources().getDrawable(rightToLeftText ? 2131230888 : 2131230887, null);
            drawableLeft.setBounds(
                !rightToLeftText ? midX - selectionHandler.pointerSize : midX,
                midY,
                rightToLeftText ? midX + selectionHandler.pointerSize : midX,
                selectionHandler.pointerSize + midY);
            drawableLeft.draw(canvas);

            int rightMidX = end.x;
            int rightMidY = end.y;

            Drawable drawableRight = pdfView.getResources().getDrawable(!rightToLeftText ? 2131230888 : 2131230887, null);
            drawableRight.setBounds(
                rightToLeftText ? rightMidX - selectionHandler.pointerSize : rightMidX,
                rightMidY,
                !rightToLeftText ? rightMidX + selectionHandler.pointerSize : rightMidX,
                selectionHandler.pointerSize + rightMidY);
            drawableRight.draw(canvas);

            // Stores the centre of each handle for later hit tests: with the start at x 300 and
            // size 60, the left-to-right centre is (270, y + 30).
            selectionHandler.startPoint = new Point(rightToLeftText ? (midX + selectionHandler.pointerSize / 2) : (midX - selectionHandler.pointerSize / 2), selectionHandler.pointerSize / 2 + midY);

            selectionHandler.endPoint = new Point(rightToLeftText ? (rightMidX - selectionHandler.pointerSize / 2) : (rightMidX + selectionHandler.pointerSize / 2), selectionHandler.pointerSize / 2 + rightMidY);
        }

        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        sizeChanged = true;
        PdfLoader sizeListener = this.sizeListener;
        if (sizeListener != null) {
            sizeListener.loadDocument();
        }

        if (this.isInEditMode() || renderState != RENDER_STATE_PARTIAL) {
            return;
        }

        this.scroller.stopFling();

        pdfiumCore.setViewSize(new Size(w, h));
        // When the view flips between landscape and portrait, the offsets are scaled by the
        // old-to-new ratio, for example -3000 * 1000 / 600 = -5000. Vertical mode then jumps to
        // the start of the current page, and in both modes moveTo clamps the final values.
        if ((w > h && oldw < oldh) || (w < h && oldw > oldh)) {
            currentYOffset = currentYOffset * oldh / h;
            currentXOffset = currentXOffset * oldw / w;
            if (swipeVertical) {
                moveTo(currentXOffset, -pdfiumCore.getPageOffset(currentPage, zoom), true);
            } else {
                moveTo(Math.abs(currentXOffset) * -1.0F, Math.abs(currentYOffset), true);
            }
        }
        updateCurrentPage();

        SignatureOverlay2 drawingController = this.drawingController;
        // Moves the visible signature overlay with the page: it works out the page's box at the
        // new size, passes that box and lastPoint to PdfiumCore.r, and divides the point it gets
        // back by zoom to obtain the overlay origin.
        if (drawingController.visible) {
            PDFView pdfView = drawingController.pdfView;

            int oX;
            int oY;

            if (pdfView.swipeVertical) {
                oX = (int) (pdfView.pdfiumCore.getPageCrossOffset(drawingController.pageIndex, pdfView.getZoom()));
                oY = (int) (pdfView.pdfiumCore.getPageOffset(drawingController.pageIndex, pdfView.getZoom()));
            } else {
                oY = (int) (pdfView.pdfiumCore.getPageCrossOffset(drawingController.pageIndex, pdfView.getZoom()));
                oX = (int) (pdfView.pdfiumCore.getPageOffset(drawingController.pageIndex, pdfView.getZoom()));
            }

            SizeF scaledSize = pdfView.pdfiumCore.getScaledSize(drawingController.pageIndex, pdfView.getZoom());

            PageLayout pdfiumCore = pdfView.pdfiumCore;
            Point lastPoint = drawingController.lastPoint;

            PdfDocument pdfDocument = pdfiumCore.pdfDocument;
            int docPage = pdfiumCore.toDocumentPage(drawingController.pageIndex);

            Point contPoint = pdfiumCore.pdfiumCore.r(pdfDocument, docPage, oX, oY, (int) scaledSize.b, (int) scaledSize.a, lastPoint.x, lastPoint.y);

            drawingController.originX = (int) (contPoint.x / pdfView.getZoom());
            drawingController.originY = (int) (contPoint.y / pdfView.getZoom());

            // Scale the box with the new view width, keeping its aspect ratio
            int oldBoxWidth = drawingController.boxWidth;
            // The box follows the width change and keeps its aspect ratio: 200x100 with old width
            // 1000 and new width 600 becomes 120x60.
            int newBoxWidth = drawingController.boxWidth = w * oldBoxWidth / oldw;
            drawingController.boxHeight = (int) ((float) drawingController.boxHeight / oldBoxWidth * newBoxWidth);
            drawingController.updatePaint();

            drawingController.ensureVisible();
            if (drawingController.state == 6) {
                drawingController.textHelper.updateAndRedraw();
            }
        }

        if (drawingController.visible) {
            overlayDrawer.refresh();
        }

        // Cleared first because computeWithProportion returns the cached value whenever one is
        // set.
        cachedWith = null;
        cachedWith = computeWithProportion();
    }

    /**
     * Streams the document's ParcelFileDescriptor to outputPath in 4096-byte chunks. It returns
     * null when there is no descriptor or when any step throws; in the second case the exception
     * is also recorded with Crashlytics.
     */
    public final File copyDocumentTo(String outputPath) {
        PdfDocument pdfDocument = pdfiumCore.pdfDocument;
        ParcelFileDescriptor fileDescriptor = pdfDocument.d;
        String absolutePath = new File(outputPath).getAbsolutePath();
        try {
            if (fileDescriptor != null) {
                FileInputStream input = new FileInputStream(fileDescriptor.getFileDescriptor());
                FileOutputStream output = new FileOutputStream(absolutePath);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                input.close();
                output.close();
                return new File(absolutePath);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The inverse of getPositionOffset: with scrollLength 5000, zoom 1 and height 1000, a progress
     * of 0.5 moves to -4000 * 0.5 = -2000 on the scroll axis and keeps the cross offset.
     */
    public final void moveToRatio(float progress, boolean moveHandle) {
        if (swipeVertical) {
            float scrollLength = -(pdfiumCore.scrollLength * zoom) + getHeight();
            moveTo(currentXOffset, scrollLength * progress, moveHandle);
        } else {
            float scrollLength = -(pdfiumCore.scrollLength * zoom) + getWidth();
            moveTo(scrollLength * progress, currentYOffset, moveHandle);
        }

        updateCurrentPage();
    }

    /**
     * Maps a 100x100 unit box through toScreenRect and divides its width by 100, giving pixels per
     * page unit including the padding toScreenRect adds: with scale times zoom equal to 2, it
     * returns (100+4)*2/100 = 2.08.
     */
    public final float computeWithProportion() {
        Float cached = cachedWith;
        if (cached != null) {
            return cached;
        }

        RectF oriRect = new RectF(0, 100, 100, 0);
        float pageScale = getPageScale(currentPage);

        PdfiumCore.RectangleF rectangle = new PdfiumCore.RectangleF();
        rectangle.top = oriRect.top;
        rectangle.left = oriRect.left;
        rectangle.right = oriRect.right;
        rectangle.bottom = oriRect.bottom;

        return toScreenRect(rectangle, (int) currentYOffset, pdfiumCore.getPageSize(currentPage).a / pageScale, pageScale * zoom, true).width() / 100.0F;
    }

    /**
     * Ignored while recycled. Otherwise it clamps the index, stores it, cancels stale rendering,
     * updates the handle's "page / total" label when the content is at least as long as the view,
     * and reports the page and count to the page change callback.
     */
    public final void showPage(int pageIndex) {
        if (this.recycled)
            return;

        PageLayout pageLayout = this.pdfiumCore;
        if (pageIndex <= 0) {
            pageIndex = 0;
        } else if (pageIndex >= pageLayout.pageCount) {
            pageIndex = pageLayout.pageCount - 1;
        }

        currentPage = pageIndex;

        cancelRendering();

        if ((scrollHandle != null) && !isContentBeyondView()) {
            int pageNumber = currentPage + 1;
            int pageTotal = getPageCount();
            ScrollHandleView scrollWidget = (ScrollHandleView) scrollHandle;

            String pageInfo = String.valueOf(pageNumber);
            TextView pageInfoView = scrollWidget.pageNumberView;

            if (!pageInfoView.getText().equals(pageInfo)) {
                pageInfoView.setText(pageInfo + " / " + pageTotal);
            }
        }

        PdfViewHolder callbacks = this.callbacks;
        int pageCount = pdfiumCore.pageCount;

        PageChangeCallback pageChangeCallback = (PageChangeCallback) callbacks.pageChangeCallback;

        if (pageChangeCallback != null) {
            pageChangeCallback.onPageChanged(currentPage, pageCount);
        }
    }

    public void setAutoSpacing(boolean autoSpacing) {
        this.autoSpacing = autoSpacing;
    }

    public void setCacheOrder(int order) {
        cacheManager.cacheOrder = order;
    }

    public void setChangesHandle(DocumentChangeListener changesHandle) {
        this.changesListener = changesHandle;
    }

    public void setDefaultPage(int defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setEditState(int state) {
        editState = state;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    /**
     * The matrix turns each colour channel into 255 minus its value and keeps alpha, so every page
     * bitmap drawn with bitmapPaint appears inverted; turning night mode off removes the filter.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        Paint paint = this.bitmapPaint;
        if (nightMode) {
            ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
            });
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            return;
        }
        paint.setColorFilter(null);
    }

    /**
     * Has no effect when no link handler has been registered in callbacks.
     */
    public void setOutLinkEnability(boolean enable) {
        LinkHandler linkHandler = (LinkHandler) callbacks.linkHandler;
        if (linkHandler != null) {
            linkHandler.enabled = enable;
        }
    }

    public void setPageFitPolicy(FitPolicy pageFitPolicy) {
        this.pageFitPolicy = pageFitPolicy;
    }

    public void setPageFling(boolean pageFling) {
        this.pageFling = pageFling;
    }

    public void setPageLang(int pageIndex) {
        if (pageLangs.containsKey(pageIndex)) {
            return;
        }

        String pageText = selectionHandler.getPageText(pageIndex);
        if (pageText != null && pageText.length() > 200) {
            pageText.substring(0, 200);
        }
    }

    public void setPageSnap(boolean pageSnap) {
        this.pageSnap = pageSnap;
    }

    /**
     * @param progress scroll progress of the document
     * @see PDFView#getPositionOffset()
     */
    public void setPositionOffset(float progress) {
        moveToRatio(progress, true);
    }

    public void setScrollHandle(ScrollHandle scrollHandle) {
        this.scrollHandle = scrollHandle;
    }

    /**
     * Converts dp to pixels with the display density and truncates: 8 dp at density 2.5 gives 20
     * px.
     */
    public void setSpacing(int spacingDp) {
        this.spacingPx = (int) (spacingDp * getContext().getResources().getDisplayMetrics().density);
    }

    public void setStateMode(int stateMode) {
        this.stateMode = stateMode;
    }

    public void setSwipeEnabled(boolean isEnable) {
        this.enableSwipe = isEnable;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    /**
     * Turns a visibility code into the document position the view should start at. With view 1000
     * and page start 2000, code 2 for a 600 px page gives 2000-500+300 = 1800 (page centred), code
     * 3 for a 1500 px page gives 2500 (page end meets view end), and any other code gives 2000.
     */
    public final float getPageFitOffset(int i, int vis) {
        float offset = pdfiumCore.getPageOffset(i, zoom);
        float viewSize = swipeVertical ? getHeight() : getWidth();
        float pageLength = pdfiumCore.getPageLength(i, zoom);
        if (vis == 2) {
            return (offset - viewSize / 2f) + pageLength / 2f;
        } else if (vis == 3) {
            return (offset - viewSize) + pageLength;
        }
        return offset;
    }

    /**
     * Keeps the document point under center in place: going from zoom 1 to 2 with offset -100 and
     * center 300 gives 300 - 600 - 200 = -500, which puts document unit 400 back at pixel 300
     * before moveTo clamps.
     */
    public final void zoomCenteredTo(float newZoom, PointF center) {
        float dzoom = newZoom / zoom;
        zoom = newZoom;
        float baseX = currentXOffset * dzoom;
        float baseY = currentYOffset * dzoom;
        float centerX = center.x;
        float centerY = center.y;
        moveTo(centerX - centerX * dzoom + baseX, centerY - dzoom * centerY + baseY, true);
    }

    public void setSearchHeight(int h) {
    }
}
