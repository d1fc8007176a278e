/*
 * Turns touches on a PDF view into scrolling, zooming, page flings, text selection, link taps, and
 * the placing and committing of a drawing overlay. onTouch gets every event first. While the
 * overlay is visible it moves or resizes the overlay itself, then feeds the event to the scale
 * detector and the gesture detector, whose callbacks on this same object do the rest. It finishes
 * with end-of-gesture work and selection-handle dragging. The selection indexes, the drag-handle
 * state and the scaling and scrolled flags are shared fields, so onScroll, onScaleEnd and
 * onTouch's up handling each depend on what another callback set earlier in the same gesture. A
 * tap that commits the overlay writes a new annotation into the document and pushes an undo entry
 * for it.
 */
package app.pdf.signature;

import scroll.FlingController;

import link.LinkHandler;


import keyboard.ActivityHelper;


import app.pdf.tasks.DrawingStateTask;

import selection.SelectionHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.SizeF;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;


import com.desoline.android.pdfreader.pdfium.PdfDocument.Link;

import actions.ActionCallback;

import utils.AppUtils;

import pdf.undo.UndoAction;
import pdf.undo.UndoManager;

import pdf.undo.TextAnnotationData;


import scroll.ScrollHandle;
import scroll.ScrollHandleView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * Implements all four listener interfaces, so one instance can be the view's touch listener and
 * also the callback target of both detectors that onTouch drives.
 */
public final class PdfTouchHandler
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
                   ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    /**
     * View whose offsets, zoom, layout and overlay the callbacks read and change.
     */
    public PDFView pdfView;
    /**
     * True between onScaleBegin and onScaleEnd; onScroll skips updateCurrentPage while it is set.
     */
    public boolean scaling;
    /**
     * Set by onScroll and cleared by the next up event in onTouch, which then cancels rendering
     * and may snap to a page.
     */
    public boolean scrolled;
    /**
     * Fed every event in onTouch before the gesture detector.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * Which selection handle a drag holds: 1 for the start handle, 2 for the end handle, 3 for
     * none. It is reset to 3 on every up event, and onScroll does not pan while it holds any other
     * value.
     */
    public int selectionDragHandle;
    /**
     * Offset from the touch to the grabbed handle, set on the down event that grabs a handle and
     * cleared on up, so the handle keeps its spacing from the finger during the drag.
     */
    public Point selectionDragOffset;
    /**
     * Runs flings and page animations; its flinging and animating flags tell onTouch whether to
     * snap to a page on up.
     */
    public FlingController flingController;
    /**
     * Character indexes on page pageIndex. The selection runs from selectionStart up to but not
     * including selectionEnd and is empty when both are equal; a tap that clears it sets both to
     * -1.
     */
    public long selectionEnd;
    public long selectionStart;
    /**
     * Page the selection indexes refer to, set by a long press and set to -1 when a tap clears the
     * selection.
     */
    public int pageIndex;
    /**
     * When false, onTouch returns false at once and neither detector sees the event.
     */
    public boolean touchEnabled;
    public GestureDetector gestureDetector;

    // Maps a screen position to a point in page coordinates of the page under it.
    public final Point mapToPagePoint(float x, float y) {
        // Returns null when the view has no layout yet.
        PDFView view = this.pdfView;
        PageLayout layout = view.pdfiumCore;
        if (layout == null) {
            return null;
        }
        view.getPageScale(this.pageIndex);
        view.getCurrentXOffset();
        view.getZoom();
        // The page is found from the vertical document coordinate only. The y offset turns
        // negative as the view scrolls down, so -offset + y is the distance from the document top:
        // offset -1500 and y 200 give 1700 at the current zoom.
        int page = view.pdfiumCore.findPageIndex(-view.getCurrentYOffset() + y, view.getZoom());
        view.getCurrentYOffset();
        view.getZoom();
        view.getZoom();
        // The page's placement and scaled size at the current zoom, in the same document space as
        // deviceX and deviceY, are passed with the point to q, and its result is returned
        // unchanged.
        int pageLeft = (int) layout.getPageCrossOffset(page, view.getZoom());
        int pageTop = (int) layout.getPageOffset(page, view.getZoom());
        SizeF scaledPageSize = layout.getScaledSize(page, view.getZoom());
        int pageWidth = (int) scaledPageSize.b;
        int pageHeight = (int) scaledPageSize.a;
        // Touch position relative to the document origin: x 300 with an x offset of -100 gives
        // 400.
        double deviceX = x - view.getCurrentXOffset();
        double deviceY = y - view.getCurrentYOffset();
        PdfDocument pdfDocument = layout.pdfDocument;
        int documentPage = layout.toDocumentPage(page);
        return layout.pdfiumCore.q(pdfDocument, documentPage, pageLeft, pageTop, pageWidth, pageHeight, deviceX, deviceY);
    }

    /**
     * True when the touch lies strictly inside a square centred on the handle, with the selected
     * pointer size as half its side. A handle at x 100 with size 30 accepts x strictly between 70
     * and 130, and the same holds for y.
     */
    public final boolean isTouchingHandle(Point point, MotionEvent motionEvent) {
        return point.x - this.pdfView.getSelectedPointerSize() < motionEvent.getX() && point.x + this.pdfView.getSelectedPointerSize() > motionEvent.getX() && point.y - this.pdfView.getSelectedPointerSize() < motionEvent.getY() && point.y + this.pdfView.getSelectedPointerSize() > motionEvent.getY();
    }

    /**
     * Double tap does nothing while the overlay is shown. With double tap enabled it cycles the zoom:
     * below mid goes to mid, below max goes to max, otherwise it goes back to minZoom around the
     * view centre. With double tap disabled it returns false and does not zoom.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        PDFView view = this.pdfView;
        boolean isZoom = false;
        if (view.drawingController.visible) {
            return false;
        }
        if (view.doubletapEnabled) {
            isZoom = true;
            if (view.getZoom() < view.getMidZoom()) {
                float x = e.getX();
                float y = e.getY();
                float midZoom = view.getMidZoom();
                // Each step animates from the current zoom field to the target, anchored at the
                // tap position.
                view.scroller.startZoomAnimation(x, y, view.zoom, midZoom);
                return true;
            }
            if (view.getZoom() < view.getMaxZoom()) {
                float x = e.getX();
                float y = e.getY();
                float maxZoom = view.getMaxZoom();
                view.scroller.startZoomAnimation(x, y, view.zoom, maxZoom);
                return true;
            }
            view.scroller.startZoomAnimation((float) (view.getWidth() / 2), (float) (view.getHeight() / 2), view.zoom, view.minZoom);
        }
        return isZoom;
    }

    /**
     * Touch events inside a double tap are not consumed.
     */
    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * A new touch stops any running fling at once, clearing the flag and forcing the scroller to
     * finish, so the content halts under the finger. While the overlay is shown it returns false
     * and leaves any fling running.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        if (this.pdfView.drawingController.visible) {
            return false;
        }
        FlingController flingController2 = this.flingController;
        flingController2.flinging = false;
        ((OverScroller) flingController2.scroller).forceFinished(true);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // No fling at all while the overlay is shown or swiping is disabled.
        PDFView view = this.pdfView;
        if (view.drawingController.visible || !view.enableSwipe) {
            return false;
        }
        // Page-fling mode. pageTop is the view offset where the current page starts, which is
        // negative once scrolled past, and pageSpan is the offset where it ends.
        if (view.pageFling) {
            float pageTop = -view.pdfiumCore.getPageOffset(view.currentPage, view.zoom);
            float pageSpan = pageTop - view.pdfiumCore.getPageLength(view.currentPage, view.zoom);
            // A page larger than the view is flung freely within its own bounds.
            insidePage: {
                // The fling stays inside the page only when the current offset lies strictly
                // inside it with a full view of page still beyond it: vertically, pageTop > offset
                // and pageSpan < offset - height. A page from -1000 to -3000 with height 800 and
                // offset -1500 passes, since -3000 < -2300.
                if (view.swipeVertical) {
                    float offset = view.currentYOffset;
                    if (!(pageTop > offset) || !(pageSpan < offset - view.getHeight())) {
                        break insidePage;
                    }
                } else {
                    float offset = view.currentXOffset;
                    if (!(pageTop > offset) || !(pageSpan < offset - view.getWidth())) {
                        break insidePage;
                    }
                }
                int currentXOffset = (int) view.getCurrentXOffset();
                int currentYOffset = (int) view.getCurrentYOffset();
                PageLayout layout = view.pdfiumCore;
                float pageTop2 = -layout.getPageOffset(view.getCurrentPage(), view.getZoom());
                float pageSpan2 = pageTop2 - layout.getPageLength(view.getCurrentPage(), view.getZoom());
                float minX;
                float maxX = 0.0F;
                float minY;
                float maxY;
                // Bounds keep the view inside this page on the swipe axis. Vertically, y runs from
                // pageSpan2 + height (page end at the view's bottom) to pageTop2 (page start at
                // the view's top). The cross axis spans getMaxSize() times zoom.
                if (view.swipeVertical) {
                    minX = -(layout.getMaxSize().b * view.zoom - view.getWidth());
                    minY = pageSpan2 + view.getHeight();
                    maxY = pageTop2;
                } else {
                    minX = pageSpan2 + view.getWidth();
                    minY = -(layout.getMaxSize().a * view.zoom - view.getHeight());
                    maxX = pageTop2;
                    maxY = 0.0F;
                }
                // The earlier fling is stopped before flinging is set, so onTouch's up handling
                // sees this fling and skips the page snap.
                FlingController flingController2 = this.flingController;
                flingController2.stopFling();
                flingController2.flinging = true;
                ((OverScroller) flingController2.scroller).fling(currentXOffset, currentYOffset, (int) velocityX, (int) velocityY, (int) minX, (int) maxX, (int) minY, (int) maxY);
                return true;
            }
            // Otherwise the fling moves by one page, but only when its velocity is mostly along
            // the swipe axis; a mostly cross-axis fling is consumed without moving.
            float abs = Math.abs(velocityX);
            float abs2 = Math.abs(velocityY);
            boolean vertical = view.swipeVertical;
            if (vertical ? abs2 > abs : abs > abs2) {
                // A positive velocity on the swipe axis (finger moving down or right) targets the
                // previous page with -1; zero or negative targets the next page with +1.
                int direction = -1;
                if (vertical ? !(velocityY > 0.0F) : !(velocityX > 0.0F)) {
                    direction = 1;
                }
                float end;
                float start;
                if (vertical) {
                    end = e2.getY();
                    start = e1.getY();
                } else {
                    end = e2.getX();
                    start = e1.getX();
                }
                // The page is looked up at the current offset shifted back by the drag distance
                // times zoom on both axes, then stepped by direction.
                float distance = end - start;
                int pageAt = view.getPageIndexAt(view.getCurrentXOffset() - view.getZoom() * distance,
                        view.getCurrentYOffset() - view.getZoom() * distance);
                // Clamped to the document: on page 0 a backward fling gives max(0, -1) = 0, and a
                // forward fling on the last page stays there.
                int targetPage = Math.max(0, Math.min(view.getPageCount() - 1, pageAt + direction));
                // The negated fit offset of the target page is animated to along the swipe axis
                // only.
                float targetOffset = -view.getPageFitOffset(targetPage, view.getPageVisibility(targetPage));
                FlingController flingController3 = this.flingController;
                PDFView flingView = (PDFView) flingController3.pdfView;
                if (flingView.swipeVertical) {
                    flingController3.animateScrollVertical(flingView.getCurrentYOffset(), targetOffset);
                } else {
                    flingController3.animateScroll(flingView.getCurrentXOffset(), targetOffset);
                }
                // Marks the animation so the up event does not also snap to a page.
                flingController3.animating = true;
            }
            return true;
        }
        // Free fling over the whole document. Offsets are zero or negative, from 0 down to minus
        // the content length that lies beyond the view.
        int currentXOffset2 = (int) view.getCurrentXOffset();
        int currentYOffset2 = (int) view.getCurrentYOffset();
        PageLayout layout2 = view.pdfiumCore;
        float minX2;
        float contentHeight;
        int height;
        // Vertical mode takes the x range from getMaxSize() and the y range from scrollLength,
        // both times zoom; horizontal mode swaps them. Example: scrollLength 5000, zoom 1 and
        // height 800 give a lowest y of -4200.
        if (view.swipeVertical) {
            minX2 = -(layout2.getMaxSize().b * view.zoom - view.getWidth());
            float zoom = view.getZoom();
            contentHeight = layout2.scrollLength * zoom;
            height = view.getHeight();
        } else {
            float zoom = view.getZoom();
            minX2 = -(layout2.scrollLength * zoom - view.getWidth());
            contentHeight = layout2.getMaxSize().a * view.zoom;
            height = view.getHeight();
        }
        FlingController flingController4 = this.flingController;
        flingController4.stopFling();
        flingController4.flinging = true;
        ((OverScroller) flingController4.scroller).fling(currentXOffset2, currentYOffset2, (int) velocityX, (int) velocityY, (int) minX2, 0, (int) -(contentHeight - height), 0);
        return true;
    }

    /**
     * Starts a text selection only in state mode 0 and while the selected pointer size is zero or
     * less; other cases ignore long presses.
     */
    @Override
    public final void onLongPress(MotionEvent e) {
        PDFView view = this.pdfView;
        if (view.getStateMode() == 0 && view.getSelectedPointerSize() <= 0) {
            // Works through the activity's view and its gesture controller, so the selection lands
            // in the handler that view owns. Nothing happens without an activity.
            PDFViewActivity pDFViewActivity = (PDFViewActivity) view.callbacks.activity;
            if (pDFViewActivity != null) {
                PDFView pdfView2 = pDFViewActivity.mPdfView;
                PdfTouchHandler handler = pdfView2.gestureController;
                PDFView handlerView = handler.pdfView;
                PageLayout layout = handlerView.pdfiumCore;
                float offset = -handlerView.getCurrentYOffset();
                // The page under the press goes into pageIndex, which onTouch later uses for
                // character lookups while a handle is dragged.
                int page = layout.findPageIndex(e.getY() + offset, handlerView.getZoom());
                handler.pageIndex = page;
                Point point = handler.mapToPagePoint(e.getX(), e.getY());
                // A negative index means no character under the press, and nothing is selected.
                long charIndex = handler.selectionStart = handlerView.getCharIndexAt(page, point.x, point.y);
                boolean selected = false;
                if (charIndex >= 0L) {
                    String pagesTextFromCache = handlerView.selectionHandler.getPageText(page);
                    if (pagesTextFromCache != null && pagesTextFromCache.length() != 0) {
                        // An index past the cached page text is pulled back to its last character;
                        // with missing or empty text nothing is selected.
                        if (handler.selectionStart >= pagesTextFromCache.length()) {
                            handler.selectionStart = pagesTextFromCache.length() - 1;
                        }
                        if (handler.selectionStart >= 0L) {
                            // Mode 1 on that view selects only the pressed character, so the end
                            // is start + 1.
                            if (handlerView.getStateMode() == 1) {
                                handler.selectionEnd = handler.selectionStart + 1L;
                                selected = true;
                            } else {
                                // Expand the selection to the word around the pressed character.
                                String substring = pagesTextFromCache.substring(0, (int) handler.selectionStart + 1);
                                // The word starts one past the last space, newline or carriage
                                // return at or before the press. A separator found at index 0
                                // counts as none, so the word then starts at 0.
                                int lastIndexOf = substring.lastIndexOf(" ");
                                int max = Math.max(Math.max(lastIndexOf, substring.lastIndexOf("\n")), substring.lastIndexOf("\r"));
                                long wordStart;
                                if (max > 0) {
                                    wordStart = max + 1;
                                } else {
                                    wordStart = 0L;
                                }
                                handler.selectionStart = wordStart;
                                String substring2 = pagesTextFromCache.substring((int) wordStart);
                                // singleChar holds when the rest of the text has its first space
                                // at position 0 or none at all, and the last space found lies at
                                // or after wordStart - 1. It makes the end 1 when no later space
                                // is found.
                                boolean singleChar = substring2.indexOf(" ") <= 0 && lastIndexOf >= handler.selectionStart - 1L;
                                int indexOf;
                                // A space at position 0 of the rest is skipped, so the end is
                                // taken from the next space.
                                if (substring2.indexOf(" ") == 0) {
                                    indexOf = substring2.indexOf(" ", 1);
                                } else {
                                    indexOf = substring2.indexOf(" ");
                                }
                                int indexOf2 = substring2.indexOf("\n");
                                int indexOf3 = substring2.indexOf("\r");
                                int indexOf4 = substring2.indexOf(",");
                                int indexOf5 = substring2.indexOf(". ");
                                // The end is the nearest of the first space, newline, carriage
                                // return, comma and ". " after the word start. Each candidate
                                // replaces the running end only when it is positive and smaller,
                                // so once the space step yields 0 no later candidate can shorten
                                // it.
                                int wordEnd = 0;
                                if (indexOf > 0) {
                                    wordEnd = indexOf;
                                } else if (singleChar) {
                                    wordEnd = 1;
                                }
                                if (indexOf2 <= 0 || indexOf2 >= wordEnd) {
                                    indexOf2 = wordEnd;
                                }
                                if (indexOf3 <= 0 || indexOf3 >= indexOf2) {
                                    indexOf3 = indexOf2;
                                }
                                if (indexOf4 <= 0 || indexOf4 >= indexOf3) {
                                    indexOf4 = indexOf3;
                                }
                                if (indexOf5 <= 0 || indexOf5 >= indexOf4) {
                                    indexOf5 = indexOf4;
                                }
                                // A final value of 0 runs the selection to the end of the page
                                // text. Example: in "hello world foo" pressed at index 7 the word
                                // starts at 6, the rest "world foo" has its first space at 5, so
                                // the selection is 6 to 11, "world".
                                handler.selectionEnd = indexOf5 > 0 ? handler.selectionStart + indexOf5 : pagesTextFromCache.length();
                                selected = true;
                            }
                        }
                    }
                }
                // The view redraws and the toolbar is shown only when something was selected.
                if (selected) {
                    pdfView2.invalidate();
                }
                if (selected) {
                    TextUtils.isEmpty(pDFViewActivity.mPdfView.getMarkedTextValue());
                    pDFViewActivity.setToolbarVisible(true);
                }
            }
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Clamps the resulting zoom to the range from min(1, minZoom) to min(10, maxZoom) by
        // rewriting the factor. Zoom 2, factor 6 and maxZoom 20 give 12, which is over 10, so the
        // factor becomes 10 / 2 = 5 and the new zoom is 10.
        float scaleFactor = detector.getScaleFactor();
        PDFView view = this.pdfView;
        float zoom = view.getZoom() * scaleFactor;
        float min = Math.min(1.0F, view.getMinZoom());
        float min2 = Math.min(10.0F, view.getMaxZoom());
        if (zoom < min) {
            scaleFactor = min / view.getZoom();
        } else if (zoom > min2) {
            scaleFactor = min2 / view.getZoom();
        }
        // Zooms around the pinch focus. Returning true lets the detector measure the next factor
        // from this step.
        PointF focus = new PointF(detector.getFocusX(), detector.getFocusY());
        view.zoomCenteredTo(view.zoom * scaleFactor, focus);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Stores the zoom at pinch start in the text helper's lastZoom before any onScale changes
        // it.
        this.scaling = true;
        SignatureOverlay signatureOverlay = this.pdfView.drawingController.textHelper;
        signatureOverlay.lastZoom = signatureOverlay.host.pdfView.getZoom();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        PDFView view = this.pdfView;
        // After a pinch the rendering is cancelled, a visible scroll handle is scheduled to hide
        // after 1000 ms, and a visible overlay is updated for the new zoom.
        view.cancelRendering();
        ScrollHandle scrollHandle = this.pdfView.getScrollHandle();
        if (scrollHandle != null) {
            ScrollHandleView scrollHandleView = (ScrollHandleView) scrollHandle;
            if (scrollHandleView.getVisibility() == 0) {
                scrollHandleView.hideHandler.postDelayed(scrollHandleView.hideRunnable, 1000L);
            }
        }
        SignatureOverlay2 signatureOverlay2 = view.drawingController;
        if (signatureOverlay2.visible) {
            // State 6 recomputes the text helper for the new zoom, state 7 is left as is, and
            // every other overlay state is refreshed through overlayDrawer.
            int i = signatureOverlay2.state;
            if (i == 6) {
                Log.d("---g---", "onScaleEnded 2");
                view.drawingController.textHelper.onZoomChanged();
            } else if (i != 7) {
                view.overlayDrawer.refresh();
            }
        }
        // Cleared last, so onScroll starts updating the current page again only after the overlay
        // work.
        this.scaling = false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While a selection handle is being dragged (any value but 3), the page does not scroll,
        // yet the event is still consumed.
        if (this.selectionDragHandle != 3) {
            return true;
        }
        this.scrolled = true;
        PDFView view = this.pdfView;
        // At minimum zoom with swiping disabled the content does not pan. The distances are
        // negated because the detector reports them as previous minus current position.
        if (view.zoom != view.minZoom || view.enableSwipe) {
            view.moveTo(view.currentXOffset + (-distanceX), view.currentYOffset + (-distanceY), true);
        }
        // The current page is not recomputed in the middle of a pinch.
        if (!this.scaling) {
            view.updateCurrentPage();
        }
        return true;
    }

    /**
     * No visual feedback for a press.
     */
    @Override
    public final void onShowPress(MotionEvent e) {
    }

    /**
     * A confirmed single tap has three outcomes. With a tool just chosen (initialized) it places
     * the overlay. With no overlay shown it follows a link or toggles the selection, toolbar and
     * scroll handle. With the overlay shown, a tap outside it writes the overlay into the
     * document.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        PDFView view = this.pdfView;
        SignatureOverlay2 drawingController = view.drawingController;
        boolean initialized = drawingController.initialized;
        PDFView overlayView = drawingController.pdfView;
        // Filled with the trimmed input text in the state 6 commit path; in state 7 it stays empty
        // and ActionCallback receives it that way.
        String text = "";
        if (initialized) {
            // First tap after choosing a tool: place the overlay at the tapped position.
            float x = e.getX();
            float y = e.getY();
            SignatureOverlay2 signatureOverlay2 = overlayView.drawingController;
            // Drag and resize state left from an earlier overlay is cleared before it is placed
            // again.
            signatureOverlay2.dragDy = 0.0F;
            signatureOverlay2.dragDx = 0.0F;
            signatureOverlay2.magnifying = false;
            signatureOverlay2.resizing = false;
            PDFView targetView = signatureOverlay2.pdfView;
            // Origin in unzoomed document coordinates: x 300 with an x offset of -100 at zoom 2
            // gives (300 + 100) / 2 = 200.
            signatureOverlay2.originX = (int) ((x - targetView.getCurrentXOffset()) / targetView.getZoom());
            signatureOverlay2.originY = (int) ((y - targetView.getCurrentYOffset()) / targetView.getZoom());
            // The page is chosen from the vertical coordinate, as in mapToPagePoint, whose page
            // point is kept in lastPoint.
            signatureOverlay2.pageIndex = targetView.pdfiumCore.findPageIndex(-targetView.getCurrentYOffset() + y, targetView.getZoom());
            signatureOverlay2.lastPoint = targetView.gestureController.mapToPagePoint(x, y);
            int state = signatureOverlay2.state;
            PageLayout layout = targetView.pdfiumCore;
            SignatureOverlay signatureOverlay3 = signatureOverlay2.textHelper;
            setup: {
                if (layout != null) {
                    // State 8 is stored as 6, yet the switch below still runs case 8 because it
                    // tests the local copy; the saved-size lookup then uses the stored state.
                    if (state == 8) {
                        signatureOverlay2.state = 6;
                    } else {
                        signatureOverlay2.state = state;
                    }
                    // The stroke width comes from the "0_size" preference, or 5 when it is unset.
                    signatureOverlay2.strokeWidth = PreferenceManager.getDefaultSharedPreferences(targetView.getContext()).getInt("0_size", 5);
                    SizeF pageSize = targetView.pdfiumCore.getPageSize(signatureOverlay2.pageIndex);
                    // The default box side is one fortieth of the b component of the page size,
                    // using page 0 when this page has none: b = 600 gives a 15 by 15 box.
                    signatureOverlay2.boxHeight = signatureOverlay2.boxWidth = (int) ((pageSize == null ? targetView.pdfiumCore.getPageSize(0) : pageSize).b / 40.0F);
                    // Cases 0 and 1 load the stroke from preferences; 2 to 5 set fixed stroke
                    // strings with their own pixel sizes; 6 and 8 also set up the text helper.
                    // Case 7 skips the rest of the setup, including the saved-size lookup.
                    switch (state) {
                        case 0:
                            signatureOverlay2.loadPreferences(true);
                            break;
                        case 1:
                            signatureOverlay2.loadPreferences(false);
                            break;
                        case 2:
                            signatureOverlay2.strokesData = "0,20,13,0,33,45:";
                            signatureOverlay2.widthPx = 35;
                            signatureOverlay2.heightPx = 45;
                            break;
                        case 3:
                            signatureOverlay2.strokesData = "0,0,40,40:0,40,40,0:";
                            signatureOverlay2.widthPx = 40;
                            signatureOverlay2.heightPx = 40;
                            break;
                        case 4:
                            signatureOverlay2.strokesData = "0,0,0,45,45,45,45,0,0,0:";
                            signatureOverlay2.widthPx = 45;
                            signatureOverlay2.heightPx = 45;
                            break;
                        case 5:
                            signatureOverlay2.strokesData = "0,0,50,0:";
                            signatureOverlay2.widthPx = 50;
                            signatureOverlay2.heightPx = 0;
                            break;
                        case 6:
                            signatureOverlay2.strokesData = "0,0,50,0:";
                            signatureOverlay2.widthPx = 100;
                            signatureOverlay2.heightPx = 100;
                            signatureOverlay3.setup();
                            break;
                        case 7:
                            break setup;
                        case 8:
                            signatureOverlay2.strokesData = "0,0,50,0:";
                            signatureOverlay2.widthPx = 500;
                            signatureOverlay2.heightPx = 100;
                            signatureOverlay3.setup();
                            break;
                        default:
                            break;
                    }
                    // A box size saved under this state's suffix by an earlier commit replaces the
                    // default, except in state 6; a saved height of 0 counts as none.
                    String suffix = "_" + signatureOverlay2.state;
                    int savedHeight = PreferenceManager.getDefaultSharedPreferences(targetView.getContext())
                            .getInt("sign_screen_h" + suffix, 0);
                    int savedWidth = PreferenceManager.getDefaultSharedPreferences(targetView.getContext())
                            .getInt("sign_screen_w" + suffix, 0);
                    if (savedHeight != 0 && signatureOverlay2.state != 6) {
                        signatureOverlay2.boxHeight = savedHeight;
                        signatureOverlay2.boxWidth = savedWidth;
                    }
                }
            }
            // Paint and visibility are updated before the overlay is marked visible.
            signatureOverlay2.updatePaint();
            signatureOverlay2.ensureVisible();
            signatureOverlay2.visible = true;
            // Text mode resets its fields only when at least 250 ms have passed since the helper's
            // timestamp; otherwise the overlay shows without the reset. The mirror field is parked
            // at x -1000.
            if (signatureOverlay2.state == 6) {
                if (System.currentTimeMillis() - signatureOverlay3.timestamp >= 250L) {
                    Log.e("Color", "init: -16777216");
                    signatureOverlay3.inputField.setTextSize(0, signatureOverlay3.fontSize);
                    signatureOverlay3.mirrorField.setTextSize(0, signatureOverlay3.fontSize);
                    signatureOverlay3.inputField.setTextColor(-16777216);
                    signatureOverlay3.mirrorField.setTextColor(-16777216);
                    signatureOverlay3.inputField.setText(" ");
                    signatureOverlay3.mirrorField.setX(-1000.0F);
                    signatureOverlay3.mirrorField.setY(0.0F);
                    signatureOverlay3.mirrorField.setText("");
                    SignatureOverlay2 host = signatureOverlay3.host;
                    signatureOverlay3.lastZoom = host.pdfView.getZoom();
                    signatureOverlay3.releaseStamp();
                    DrawingState drawingState = host.bitmapHolder;
                    // DrawingStateTask with 1 runs on the serial executor, so it starts only after
                    // any task queued there earlier.
                    new DrawingStateTask(drawingState, 1).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                    signatureOverlay3.inputField.setText("");
                    signatureOverlay3.setVisible(true);
                    signatureOverlay3.inputField.requestFocus();
                    PDFView hostView = host.pdfView;
                    // Focus comes before the keyboard, so typing goes straight into the input
                    // field.
                    ActivityHelper.showKeyboard(hostView.activity, hostView.drawingController.textHelper.inputField);
                }
            } else {
                // Every state other than 6 runs the same task without the text setup.
                DrawingState drawingState2 = signatureOverlay2.bitmapHolder;
                new DrawingStateTask(drawingState2, 1).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            }
            targetView.invalidate();
            overlayView.overlayDrawer.refresh();
            // Clearing initialized sends the next tap to the other branches instead of placing the
            // overlay again.
            overlayView.drawingController.initialized = false;
            PDFViewActivity pDFViewActivity = overlayView.activity;
            // Tool 1 is hidden and tools 3 and 4 are shown; the commit branch reverses this.
            pDFViewActivity.bottomBar.hideTool(1);
            pDFViewActivity.bottomBar.showTool(3);
            pDFViewActivity.bottomBar.showTool(4);
            pDFViewActivity.bottomBar.refreshTools();
        } else {
            // No overlay is shown, so the tap is checked against links first.
            if (!drawingController.visible) {
                float x2 = e.getX();
                float y2 = e.getY();
                PageLayout j3 = view.pdfiumCore;
                linkCheck: {
                    if (j3 != null) {
                        // The tap in document coordinates; the page is searched along the swipe
                        // axis.
                        float currentXOffset = -view.getCurrentXOffset() + x2;
                        float currentYOffset = -view.getCurrentYOffset() + y2;
                        int pageAt = j3.findPageIndex(view.swipeVertical ? currentYOffset : currentXOffset, view.getZoom());
                        SizeF scaledPageSize = j3.getScaledSize(pageAt, view.getZoom());
                        int pageLeft;
                        int pageTop;
                        // In vertical mode the cross offset gives the page's left and the page
                        // offset its top; horizontal mode swaps them.
                        if (view.swipeVertical) {
                            pageLeft = (int) j3.getPageCrossOffset(pageAt, view.getZoom());
                            pageTop = (int) j3.getPageOffset(pageAt, view.getZoom());
                        } else {
                            pageTop = (int) j3.getPageCrossOffset(pageAt, view.getZoom());
                            pageLeft = (int) j3.getPageOffset(pageAt, view.getZoom());
                        }
                        Log.i("----------click", "  pageXY : " + x2 + " , " + y2);
                        this.pageIndex = pageAt;
                        mapToPagePoint(x2, y2);
                        PdfDocument pdfDocument = j3.pdfDocument;
                        int documentPage = j3.toDocumentPage(pageAt);
                        // The candidates are the Link objects l gives for this page. Each bounds
                        // rectangle is mapped into the tap's document space and sorted, so
                        // contains works in whatever order its edges came. The first link that
                        // contains the tap is used.
                        Iterator iterator = j3.pdfiumCore.l(pdfDocument, documentPage).iterator();
                        Link searchResult;
                        RectF mapRect;
                        // Look for a link under the tapped position.
                        do {
                            if (!iterator.hasNext()) {
                                // With no match the loop ends and control falls through to the
                                // selection and toolbar handling.
                                break linkCheck;
                            }
                            searchResult = (Link) iterator.next();
                            mapRect = j3.mapPageRect(pageAt, pageLeft, pageTop, (int) scaledPageSize.b, (int) scaledPageSize.a, searchResult.bounds);
                            mapRect.sort();
                        } while (!mapRect.contains(currentXOffset, currentYOffset));
                        LinkHandler linkHandler = (LinkHandler) view.callbacks.linkHandler;
                        if (linkHandler != null) {
                            String str = searchResult.uri;
                            PDFView linkView = (PDFView) linkHandler.pdfView;
                            // A non-empty URI opens through an ACTION_VIEW intent, and only when
                            // some activity can handle it; with the handler disabled a message is
                            // shown instead. A link without a URI jumps to its destination page
                            // when it has one.
                            if (str != null && !str.isEmpty()) {
                                if (!linkHandler.enabled) {
                                    AppUtils.showMessage(linkView.getContext(), 2131952008);
                                } else {
                                    Uri parse = Uri.parse(str);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                                    Context context = linkView.getContext();
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        context.startActivity(intent);
                                    } else {
                                        Log.w("D", "No activity found for URI: " + str);
                                    }
                                }
                            } else {
                                Integer num = searchResult.destPageIdx;
                                if (num != null) {
                                    linkView.jumpToPage(num, false);
                                }
                            }
                        }
                        // A tap on a link is consumed here and skips the toolbar and scroll-handle
                        // toggles.
                        view.performClick();
                        return true;
                    }
                }
                PDFViewActivity pDFViewActivity2 = (PDFViewActivity) view.callbacks.activity;
                if (pDFViewActivity2 != null) {
                    PDFView pDFView2 = pDFViewActivity2.mPdfView;
                    PdfTouchHandler handler = pDFView2.gestureController;
                    // A non-empty selection is cleared by the tap: page and indexes to -1, both
                    // end points null and selection mode 0.
                    if (handler.selectionStart != handler.selectionEnd) {
                        SelectionHandler selectionHandler = pDFView2.selectionHandler;
                        PdfTouchHandler selectionGestures = selectionHandler.pdfView.gestureController;
                        selectionGestures.pageIndex = -1;
                        selectionGestures.selectionStart = -1L;
                        selectionGestures.selectionEnd = -1L;
                        selectionHandler.endPoint = null;
                        selectionHandler.startPoint = null;
                        selectionHandler.selectionMode = 0;
                    } else {
                        View toolbarView = pDFViewActivity2.bottomBar.rootView;
                        // Only when the bottom bar is missing, gone or invisible: a shown toolbar
                        // is hidden, or else full-screen mode is left by changing window flags and
                        // clearing fullScreen.
                        if (toolbarView == null || toolbarView.getVisibility() == 8 || toolbarView.getVisibility() == 4) {
                            if (pDFViewActivity2.toolsVisible) {
                                pDFViewActivity2.setToolbarVisible(false);
                            } else if (pDFViewActivity2.fullScreen) {
                                pDFViewActivity2.getWindow().clearFlags(1024);
                                pDFViewActivity2.getWindow().addFlags(2048);
                                pDFViewActivity2.fullScreen = false;
                            }
                        }
                    }
                }
                ScrollHandle scrollHandle = view.getScrollHandle();
                PageLayout currentLayout;
                // With a scroll handle and a one-page layout the handle is hidden. Otherwise, when
                // isContentBeyondView returns false, the tap toggles the handle and schedules a
                // shown handle to hide after 1000 ms.
                if (scrollHandle != null && (currentLayout = view.pdfiumCore) != null && currentLayout.pageCount == 1) {
                    ((ScrollHandleView) scrollHandle).setVisibility(4);
                } else if (scrollHandle != null && !view.isContentBeyondView()) {
                    ScrollHandleView scrollHandleView = (ScrollHandleView) scrollHandle;
                    if (scrollHandleView.getVisibility() == 0) {
                        scrollHandleView.setVisibility(4);
                    } else {
                        scrollHandleView.setVisibility(0);
                        scrollHandleView.hideHandler.postDelayed(scrollHandleView.hideRunnable, 1000L);
                    }
                }
                view.performClick();
                return true;
            }
            // Tap outside the visible overlay commits it to the document.
            if (!drawingController.magnifying && !drawingController.bounds.contains(e.getX(), e.getY())
                    && !drawingController.handleRect.contains(e.getX(), e.getY())
                    && System.currentTimeMillis() - drawingController.lastTime > 250L) {
                // The 250 ms guard compares against lastTime, which the up event that ends an
                // overlay drag sets, so a tap right after a drag does not commit. States 6 and 7
                // become an image annotation, all others a stroke annotation.
                PDFViewActivity pDFViewActivity4 = overlayView.activity;
                SignatureOverlay2 signatureOverlay22 = pDFViewActivity4.mPdfView.drawingController;
                int i5 = signatureOverlay22.state;
                PDFView pDFView4 = signatureOverlay22.pdfView;
                // A stroke is not committed while the overlay is moving or resizing.
                if (i5 != 6 && i5 != 7) {
                    if (!signatureOverlay22.magnifying && !signatureOverlay22.resizing) {
                        // The anchor is the origin back on screen (offset + zoom * origin), and
                        // the corner lies one zoomed box up and to the left of it. For strokes the
                        // origin therefore marks the box's bottom-right on screen. Both points are
                        // mapped to page points.
                        float anchorScreenX = (int) (pDFView4.getCurrentXOffset() + pDFView4.getZoom() * (float) signatureOverlay22.originX);
                        float anchorScreenY = (int) (pDFView4.getCurrentYOffset() + pDFView4.getZoom() * (float) signatureOverlay22.originY);
                        PdfTouchHandler gestures = pDFView4.gestureController;
                        Point anchor = gestures.mapToPagePoint(anchorScreenX, anchorScreenY);
                        Point corner = gestures.mapToPagePoint(anchorScreenX - pDFView4.getZoom() * (float) signatureOverlay22.boxWidth,
                                anchorScreenY - pDFView4.getZoom() * (float) signatureOverlay22.boxHeight);
                        PageLayout j4 = pDFView4.pdfiumCore;
                        int page = signatureOverlay22.pageIndex;
                        float anchorX = anchor.x;
                        float anchorY = anchor.y;
                        // Page units per screen pixel of the box, with the height term taken as
                        // corner minus anchor. At zoom 2 a 15-wide box is 30 px on screen; a page
                        // span of 15 gives 0.5, so stroke width 5 becomes 2 * 0.5 * 5 = 5.
                        float scaleX = (anchorX - corner.x) / (pDFView4.getZoom() * (float) signatureOverlay22.boxWidth);
                        float scaleY = ((float) corner.y - anchor.y) / (pDFView4.getZoom() * (float) signatureOverlay22.boxHeight);
                        float strokeSize = pDFView4.getZoom() * (Math.min(scaleX, scaleY) * signatureOverlay22.strokeWidth);
                        String strokesData = signatureOverlay22.strokesData;
                        // Fits the fixed stroke shape into the box by dividing the page span by
                        // the shape's pixel size, and the smaller axis wins. In state 5 heightPx
                        // is 0, so that quotient is a float division by zero and gives infinity or
                        // NaN, not an exception.
                        float strokeScale = Math.min(((float) anchor.x - corner.x) / signatureOverlay22.widthPx.intValue(),
                                ((float) corner.y - anchor.y) / signatureOverlay22.heightPx.intValue());
                        // b receives the page, anchor, stroke size, stroke string and scale, and
                        // returns a long that is then passed to y with a fresh UUID.
                        long annotation = j4.pdfiumCore.b(j4.pdfDocument, page, anchorX, anchorY, strokeSize, strokesData, strokeScale);
                        // The undo data records the same page, anchor, size, strokes and scale,
                        // computed the same way as the values passed to b.
                        int dataPage = signatureOverlay22.pageIndex;
                        float dataX = anchor.x;
                        float dataY = anchor.y;
                        float dataScaleX = (dataX - corner.x) / (pDFView4.getZoom() * (float) signatureOverlay22.boxWidth);
                        float dataScaleY = ((float) corner.y - anchor.y) / (pDFView4.getZoom() * (float) signatureOverlay22.boxHeight);
                        float dataSize = pDFView4.getZoom() * (Math.min(dataScaleX, dataScaleY) * signatureOverlay22.strokeWidth);
                        String dataStrokes = signatureOverlay22.strokesData;
                        float dataScale = Math.min(((float) anchor.x - corner.x) / signatureOverlay22.widthPx.intValue(),
                                ((float) corner.y - anchor.y) / signatureOverlay22.heightPx.intValue());
                        TextAnnotationData annotationData = new TextAnnotationData();
                        annotationData.page = dataPage;
                        annotationData.x = dataX;
                        annotationData.y = dataY;
                        annotationData.size = dataSize;
                        annotationData.strokes = dataStrokes;
                        annotationData.scale = dataScale;
                        // The same UUID goes to y, to RestoreTarget and to ActionCallback.
                        String uuid = UUID.randomUUID().toString();
                        PageLayout idLayout = pDFView4.pdfiumCore;
                        idLayout.pdfiumCore.y(annotation, idLayout.pdfDocument, uuid);
                        int annotationPage = signatureOverlay22.pageIndex;
                        pDFView4.pdfiumCore.refreshPage(annotationPage);
                        // The dirty rectangle comes from the page points (corner.x, anchor.y,
                        // anchor.x, corner.y). The undo entry carries it along with the restore
                        // target, the callback built with 15, the page and the annotation data.
                        RectF rectF2 = new RectF(corner.x, anchor.y, anchor.x, corner.y);
                        RestoreTarget restoreTarget = new RestoreTarget(signatureOverlay22, annotationPage, uuid, corner, anchor);
                        ActionCallback actionCallback = new ActionCallback(15, signatureOverlay22, uuid, false);
                        UndoAction undoAction = new UndoAction(rectF2, restoreTarget, actionCallback, signatureOverlay22.pageIndex);
                        undoAction.data = annotationData;
                        ((UndoManager) pDFView4.changesListener).push(undoAction);
                        // Only that region of the page is invalidated before the whole view
                        // redraws.
                        pDFView4.invalidatePage(signatureOverlay22.pageIndex, rectF2);
                        pDFView4.invalidate();
                        // After release the box size is saved under the state suffix, and the
                        // placement branch reads it back the next time this state is used.
                        signatureOverlay22.release();
                        String suffix = "_" + signatureOverlay22.state;
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(pDFView4.getContext());
                        defaultSharedPreferences.edit().putInt("sign_screen_h" + suffix, signatureOverlay22.boxHeight).apply();
                        defaultSharedPreferences.edit().putInt("sign_screen_w" + suffix, signatureOverlay22.boxWidth).apply();
                    }
                } else {
                    // In state 6 the trimmed input text is read here; empty text releases the
                    // overlay and adds no annotation.
                    SignatureOverlay signatureOverlay4 = signatureOverlay22.textHelper;
                    if (i5 == 6 && (text = signatureOverlay4.inputField.getText().toString().trim()).isEmpty()) {
                        signatureOverlay22.release();
                        pDFView4.invalidate();
                    } else {
                        // Here the origin is the top-left of the box on screen. The box ends at
                        // the input field's size in state 6, or at zoom times the fixed pixel size
                        // otherwise.
                        int left = (int) (pDFView4.getCurrentXOffset() + pDFView4.getZoom() * (float) signatureOverlay22.originX);
                        int top = (int) (pDFView4.getCurrentYOffset() + pDFView4.getZoom() * (float) signatureOverlay22.originY);
                        float leftF = left;
                        float topF = top;
                        PdfTouchHandler gestures = pDFView4.gestureController;
                        Point topLeft = gestures.mapToPagePoint(leftF, topF);
                        int right;
                        int bottom;
                        if (signatureOverlay22.state == 6) {
                            right = signatureOverlay4.inputField.getWidth() + left;
                            bottom = signatureOverlay4.inputField.getHeight() + top;
                        } else {
                            float widthPx = signatureOverlay22.widthPx.intValue();
                            right = (int) (pDFView4.getZoom() * widthPx + leftF);
                            float heightPx = signatureOverlay22.heightPx.intValue();
                            bottom = (int) (pDFView4.getZoom() * heightPx + topF);
                        }
                        // Both screen corners are mapped to page points for the annotation's
                        // placement.
                        Point bottomRight = gestures.mapToPagePoint(right, bottom);
                        Rect rect = new Rect(left, top, right, bottom);
                        int currentState = signatureOverlay22.state;
                        DrawingState drawingState3 = signatureOverlay22.bitmapHolder;
                        Bitmap renderRegion;
                        // Text uses the stamp bitmap. Other states use the page bitmap, drawn into
                        // a new bitmap four times the region's size when it is larger than that in
                        // either direction: a 100 by 50 region gives 400 by 200, so a 1000 by 600
                        // bitmap is scaled down to fit.
                        if (currentState == 6) {
                            renderRegion = drawingState3.renderRegion(rect, signatureOverlay4.stampBitmap);
                        } else {
                            int scaledWidth = rect.width() * 4;
                            int scaledHeight = rect.height() * 4;
                            if (signatureOverlay22.pageBitmap.getWidth() <= scaledWidth && signatureOverlay22.pageBitmap.getHeight() <= scaledHeight) {
                                renderRegion = drawingState3.renderRegion(rect, signatureOverlay22.pageBitmap);
                            } else {
                                // Draw the source bitmap scaled to four times the region before rendering.
                                scaled: {
                                    // A zero-sized region skips the scaling and uses the bitmap as
                                    // is. A failure while drawing leaves renderRegion null, so
                                    // nothing is added but the toolbar below is still reset.
                                    if (scaledWidth > 0 && scaledHeight > 0) {
                                        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                                        Paint paint = new Paint();
                                        paint.setColor(-1);
                                        paint.setStyle(Paint.Style.FILL);
                                        Canvas canvas = new Canvas(scaledBitmap);
                                        Rect destination = new Rect(0, 0, scaledWidth, scaledHeight);
                                        try {
                                            Bitmap pageBitmap = signatureOverlay22.pageBitmap;
                                            int width = signatureOverlay22.pageBitmap.getWidth();
                                            int height = signatureOverlay22.pageBitmap.getHeight();
                                            canvas.drawBitmap(pageBitmap, new Rect(0, 0, width, height), destination, paint);
                                            renderRegion = drawingState3.renderRegion(rect, scaledBitmap);
                                        } catch (Exception e2) {
                                            renderRegion = null;
                                            break scaled;
                                        }
                                        try {
                                            // The scaled copy is recycled once renderRegion has
                                            // been produced from it.
                                            scaledBitmap.recycle();
                                        } catch (Exception e2) {}
                                    } else {
                                        renderRegion = drawingState3.renderRegion(rect, signatureOverlay22.pageBitmap);
                                    }
                                }
                            }
                        }
                        if (renderRegion != null) {
                            ExecutorService executor = AppUtils.executor;
                            // JPEG keeps no alpha, so the region is first drawn over a bitmap
                            // filled with color -1 and then compressed at quality 80 into memory.
                            String fileName = UUID.randomUUID().toString() + ".jpg";
                            Bitmap flattened = Bitmap.createBitmap(renderRegion.getWidth(), renderRegion.getHeight(),
                                    renderRegion.getConfig());
                            Canvas flatCanvas = new Canvas(flattened);
                            flatCanvas.drawColor(-1);
                            flatCanvas.drawBitmap(renderRegion, 0.0F, 0.0F, null);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            flattened.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            // The file goes into a "texttoadd" folder in the cache directory under
                            // a random name; mkdir creates only that last folder.
                            String cacheDir = String.valueOf(signatureOverlay22.context.getCacheDir());
                            String separator = File.separator;
                            String folder = cacheDir + separator + "texttoadd" + separator;
                            String textAnnotationFile = folder + fileName;
                            File directory = new File(folder);
                            if (!directory.exists()) {
                                directory.mkdir();
                            }
                            try {
                                FileOutputStream output = new FileOutputStream(textAnnotationFile);
                                try {
                                    stream.writeTo(output);
                                    output.close();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                output.close();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            // The path is parsed as a URI and read back with getPath, and the
                            // region bitmap is recycled before the file is opened.
                            Uri parse2 = Uri.parse(textAnnotationFile);
                            renderRegion.recycle();
                            String path = parse2.getPath();
                            File file = new File(path);
                            if (file.exists()) {
                                // The file is opened read-only for a, and try-with-resources
                                // closes the descriptor afterwards, on IOException too.
                                try (ParcelFileDescriptor open = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                                    long addNewTextAnnotation;
                                    // Position is topLeft.x with bottomRight.y, width is
                                    // bottomRight.x - x and height is topLeft.y - y. State 6
                                    // passes the text, a font size equal to the input's text size
                                    // divided by zoom, and -16777216. Other states pass size 0,
                                    // "image added" and 0.
                                    if (signatureOverlay22.state == 6) {
                                        PageLayout layout = pDFView4.pdfiumCore;
                                        int page = signatureOverlay22.pageIndex;
                                        int x = topLeft.x;
                                        int y = bottomRight.y;
                                        float width = bottomRight.x - x;
                                        float height = topLeft.y - y;
                                        int fontSize = (int) (signatureOverlay4.inputField.getTextSize() / pDFView4.getZoom());
                                        addNewTextAnnotation = layout.pdfiumCore.a(layout.pdfDocument, open, page, x, y, width, height, fontSize, text, -16777216);
                                    } else {
                                        PageLayout layout = pDFView4.pdfiumCore;
                                        int page = signatureOverlay22.pageIndex;
                                        int x = topLeft.x;
                                        int y = bottomRight.y;
                                        float width = bottomRight.x - x;
                                        float height = topLeft.y - y;
                                        addNewTextAnnotation = layout.pdfiumCore.a(layout.pdfDocument, open, page, x, y, width, height, 0, "image added", 0);
                                    }
                                    // The page is refreshed, the handle returned by a is passed to
                                    // y with a fresh UUID, and the page is refreshed again before
                                    // the undo entry is built.
                                    pDFView4.pdfiumCore.refreshPage(signatureOverlay22.pageIndex);
                                    String uuid = UUID.randomUUID().toString();
                                    PageLayout idLayout = pDFView4.pdfiumCore;
                                    idLayout.pdfiumCore.y(addNewTextAnnotation, idLayout.pdfDocument, uuid);
                                    int annotationPage = signatureOverlay22.pageIndex;
                                    pDFView4.pdfiumCore.refreshPage(annotationPage);
                                    // The undo entry holds the rectangle from the two page points,
                                    // a RestoreTarget and an ActionCallback built with 22 that
                                    // share the UUID; its label holds the cached image path.
                                    RectF rectF = new RectF(topLeft.x, bottomRight.y, bottomRight.x, topLeft.y);
                                    RestoreTarget restoreTarget = new RestoreTarget(signatureOverlay22, uuid, annotationPage, topLeft, bottomRight);
                                    ActionCallback redoAction = new ActionCallback(signatureOverlay22, topLeft, bottomRight, text, uuid, 22, false);
                                    UndoAction undoAction = new UndoAction(rectF, restoreTarget, redoAction, signatureOverlay22.pageIndex);
                                    undoAction.label = parse2.getPath();
                                    ((UndoManager) pDFView4.changesListener).push(undoAction);
                                    pDFView4.invalidatePage(signatureOverlay22.pageIndex, rectF);
                                    pDFView4.invalidate();
                                    signatureOverlay22.release();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Whatever the outcome, a tap outside the overlay resets the toolbar: tools 3 and
                // 4 hide, tool 1 shows, the edit state returns to 0, and the navigation view and
                // bottom bar become visible.
                pDFViewActivity4.bottomBar.hideTool(3);
                pDFViewActivity4.bottomBar.hideTool(4);
                pDFViewActivity4.bottomBar.showTool(1);
                pDFViewActivity4.bottomBar.refreshTools();
                pDFViewActivity4.navigationView.setVisibility(0);
                pDFViewActivity4.mPdfView.setEditState(0);
                pDFViewActivity4.bottomBar.rootView.setVisibility(View.VISIBLE);
                pDFViewActivity4.findViewById(2131297104).setVisibility(View.VISIBLE);
                pDFViewActivity4.navigationView.setVisibility(0);
            }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!this.touchEnabled) {
            return false;
        }
        PDFView view = this.pdfView;
        SignatureOverlay2 signatureOverlay2 = view.drawingController;
        // While the overlay is visible, touches on it or on its handle, and every touch during a
        // drag already under way (magnifying), are handled here first.
        if (signatureOverlay2.visible) {
            boolean magnifying = signatureOverlay2.magnifying;
            RectF handleRect = signatureOverlay2.handleRect;
            if (magnifying || signatureOverlay2.bounds.contains(event.getX(), event.getY()) || handleRect.contains(event.getX(), event.getY())) {
                float x = event.getX();
                float y = event.getY();
                int action = event.getAction();
                // Down resets the drag flags and falls through to the detectors.
                if (action == 0) {
                    signatureOverlay2.finished = false;
                    signatureOverlay2.magnifying = false;
                    signatureOverlay2.resizing = false;
                } else {
                    SignatureOverlay textHelper = signatureOverlay2.textHelper;
                    // Any action other than up or move, such as cancel, only repaints and returns
                    // false.
                    if (action != 1) {
                        if (action != 2) {
                            signatureOverlay2.updatePaint();
                            view.invalidate();
                            return false;
                        }
                        // magnifying marks a drag in progress. The first move records the start
                        // point and switches to resizing when it lands on the handle.
                        if (!signatureOverlay2.magnifying) {
                            // Start of a drag: decide between moving and resizing.
                            boolean wasResizing = signatureOverlay2.resizing;
                            signatureOverlay2.resizing = handleRect.contains(event.getX(), event.getY());
                            // In text mode with empty text the overlay can only be moved.
                            // Otherwise the text field hides while the touch is inside its drawing
                            // rect or when resizing starts, and shows again when resizing stops.
                            if (signatureOverlay2.state == 6) {
                                if (textHelper.inputField.getText().toString().trim().isEmpty()) {
                                    signatureOverlay2.resizing = false;
                                } else {
                                    Rect rect = new Rect();
                                    textHelper.inputField.getDrawingRect(rect);
                                    if (rect.contains((int) event.getX(), (int) event.getY())) {
                                        textHelper.setVisible(false);
                                    }
                                    if (!wasResizing && signatureOverlay2.resizing) {
                                        textHelper.setVisible(false);
                                    }
                                    if (wasResizing && !signatureOverlay2.resizing) {
                                        textHelper.setVisible(true);
                                    }
                                }
                            }
                            // Moves return false before reaching the detectors, so the page does
                            // not scroll under the drag.
                            signatureOverlay2.dragDx = 0.0F;
                            signatureOverlay2.dragDy = 0.0F;
                            signatureOverlay2.scaleHintX = x;
                            signatureOverlay2.scaleHintY = y;
                            signatureOverlay2.magnifying = true;
                            signatureOverlay2.updatePaint();
                            view.invalidate();
                            return false;
                        }
                        // Moving: checkBounds gets the step since the last accepted position,
                        // which is the total drag minus dragDx. When accepted, dragDx becomes the
                        // total again: start 100, dragDx 20 and x 130 give a step of 10, then
                        // dragDx 30. A rejected step finishes the edit.
                        if (!signatureOverlay2.resizing) {
                            if (signatureOverlay2.checkBounds(x - signatureOverlay2.scaleHintX - signatureOverlay2.dragDx, y - signatureOverlay2.scaleHintY - signatureOverlay2.dragDy)) {
                                signatureOverlay2.dragDx = x - signatureOverlay2.scaleHintX;
                                signatureOverlay2.dragDy = y - signatureOverlay2.scaleHintY;
                            } else {
                                signatureOverlay2.finishEdit();
                            }
                            signatureOverlay2.magnifying = true;
                            signatureOverlay2.updatePaint();
                            view.invalidate();
                            return false;
                        }
                        // Resizing also needs canFitSize to accept the total horizontal drag. When
                        // either check fails the edit is finished and the event goes on to the
                        // detectors.
                        if (signatureOverlay2.canFitSize(x - signatureOverlay2.scaleHintX) && signatureOverlay2.checkBounds(x - signatureOverlay2.scaleHintX - signatureOverlay2.dragDx, y - signatureOverlay2.scaleHintY - signatureOverlay2.dragDy)) {
                            signatureOverlay2.dragDx = x - signatureOverlay2.scaleHintX;
                            signatureOverlay2.dragDy = y - signatureOverlay2.scaleHintY;
                            signatureOverlay2.magnifying = true;
                            signatureOverlay2.updatePaint();
                            view.invalidate();
                            return false;
                        }
                        signatureOverlay2.finishEdit();
                    } else {
                        // Up ends the drag. The text field shows again, the flags clear, the
                        // overlay is kept in view, and lastTime is set for the 250 ms guard in
                        // onSingleTapConfirmed.
                        signatureOverlay2.finishEdit();
                        if (signatureOverlay2.state == 6) {
                            textHelper.setVisible(true);
                        }
                        signatureOverlay2.finished = false;
                        signatureOverlay2.magnifying = false;
                        signatureOverlay2.resizing = false;
                        signatureOverlay2.ensureVisible();
                        signatureOverlay2.pdfView.invalidate();
                        signatureOverlay2.lastTime = System.currentTimeMillis();
                    }
                }
            }
        }
        // The scale detector runs first and its result is stored, so the short-circuit in the
        // condition cannot skip it; the event counts as handled if either detector handled it.
        boolean onTouchEvent = this.scaleDetector.onTouchEvent(event);
        boolean onTouchEvent2;
        if (!this.gestureDetector.onTouchEvent(event) && !onTouchEvent) {
            onTouchEvent2 = false;
        } else {
            onTouchEvent2 = true;
        }
        // Up ends the gesture and handle dragging stops. If the page scrolled, rendering is
        // cancelled, a visible scroll handle is scheduled to hide after 1000 ms, and the overlay
        // is refreshed except in states 6 and 7.
        if (event.getAction() == 1) {
            this.selectionDragHandle = 3;
            this.selectionDragOffset = null;
            if (this.scrolled) {
                this.scrolled = false;
                view.cancelRendering();
                ScrollHandle scrollHandle = this.pdfView.getScrollHandle();
                if (scrollHandle != null) {
                    ScrollHandleView scrollHandleView = (ScrollHandleView) scrollHandle;
                    if (scrollHandleView.getVisibility() == 0) {
                        scrollHandleView.hideHandler.postDelayed(scrollHandleView.hideRunnable, 1000L);
                    }
                }
                SignatureOverlay2 signatureOverlay28 = view.drawingController;
                if (signatureOverlay28.visible) {
                    int i = signatureOverlay28.state;
                    if (i != 6 && i != 7) {
                        view.overlayDrawer.refresh();
                    }
                }
                // This runs after the gesture detector has seen the same up event, so a fling
                // started in onFling has already set flinging and the page snap is skipped.
                FlingController flingController2 = this.flingController;
                if (!flingController2.flinging && !flingController2.animating) {
                    view.snapToPage();
                }
            }
        }
        // The selection handles respond only when both end points exist.
        if (view.getStartSelectPoint() != null && view.getEndSelectPoint() != null) {
            if (event.getAction() == 0) {
                // On down, a touch on a handle grabs it and stores the offset from the touch to
                // the handle plus half the pointer size, so the drag keeps that spacing.
                if (isTouchingHandle(view.getStartSelectPoint(), event)) {
                    this.selectionDragHandle = 1;
                    this.selectionDragOffset = new Point((view.getStartSelectPoint().x - ((int) event.getX())) + (view.getSelectedPointerSize() / 2), (((int) event.getY()) - view.getStartSelectPoint().y) + (view.getSelectedPointerSize() / 2));
                } else if (isTouchingHandle(view.getEndSelectPoint(), event)) {
                    this.selectionDragHandle = 2;
                    this.selectionDragOffset = new Point((((int) event.getX()) - view.getEndSelectPoint().x) + (view.getSelectedPointerSize() / 2), (((int) event.getY()) - view.getEndSelectPoint().y) + (view.getSelectedPointerSize() / 2));
                }
            }
            // While a handle is dragged, the touch shifted by the stored offset is mapped to a
            // page point: plus the x offset for the start handle, minus it for the end handle. The
            // point is then looked up on pageIndex.
            if (event.getAction() == 2 && this.selectionDragHandle != 3 && this.selectionDragOffset != null) {
                Point a2 = mapToPagePoint(event.getX() + (this.selectionDragHandle == 1 ? this.selectionDragOffset.x : -this.selectionDragOffset.x), event.getY() - this.selectionDragOffset.y);
                a2.set(a2.x, a2.y);
                int i2 = this.selectionDragHandle;
                if (i2 == 1) {
                    long charIndexAt = view.getCharIndexAt(this.pageIndex, a2.x, a2.y);
                    // The start moves only to a valid index that differs from both ends and is not
                    // past the end; a point past the end returns true without any change.
                    if (charIndexAt != -1L && charIndexAt != this.selectionStart) {
                        long end = this.selectionEnd;
                        if (charIndexAt != end) {
                            if (charIndexAt > end) {
                                return true;
                            }
                            this.selectionStart = charIndexAt;
                            view.invalidate();
                        }
                    }
                } else if (i2 == 2) {
                    long charIndexAt2 = view.getCharIndexAt(this.pageIndex, a2.x, a2.y);
                    // With no character under the point, the end can reach the last character only
                    // when selectionEnd + 2 is not below the text length. With length 100, an end
                    // of 97 ignores the move (99 < 100) while 98 continues.
                    if (charIndexAt2 == -1L) {
                        // Past the last character: allow extending to the end of the page text.
                        PageLayout j2 = view.pdfiumCore;
                        int i3 = this.pageIndex;
                        int i4 = (int) this.selectionEnd;
                        PdfiumCore.RectangleF c = j2.pdfiumCore.c(j2.pdfDocument, i3, i4);
                        int length = view.selectionHandler.getPageText(this.pageIndex).length();
                        if (this.selectionEnd + 2L < length) {
                            return onTouchEvent2;
                        }
                        float bottom = c.bottom;
                        float pointY = a2.y;
                        // The move is ignored when the point is at or below the bottom of c's
                        // rectangle for the current end and is either left of its left edge or at
                        // least 5 below it; otherwise the end becomes the last character.
                        if (bottom <= pointY && (c.left >= a2.x || bottom + 5.0F <= pointY)) {
                            return onTouchEvent2;
                        }
                        charIndexAt2 = length - 1;
                    }
                    // The end moves only to an index that differs from both ends and is not before
                    // the start; a point before the start returns true without any change.
                    if (charIndexAt2 != this.selectionEnd) {
                        long start = this.selectionStart;
                        if (charIndexAt2 != start) {
                            if (start > charIndexAt2) {
                                return true;
                            }
                            this.selectionEnd = charIndexAt2;
                            view.invalidate();
                        }
                    }
                }
            }
        }
        // Returns whether either detector handled the event; the handle-drag branches above may
        // return earlier.
        return onTouchEvent2;
    }
}
