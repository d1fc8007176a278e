/*
 * Drag callback that lets a view be swiped sideways to dismiss it for a SwipeDismissBehavior. When
 * a drag starts, it records the pointer and the view's starting left edge. It then clamps movement
 * to one view width from that origin, in the directions the behavior's d value allows, and fades
 * the view as it moves. On release it decides from fling velocity or drag distance whether to
 * dismiss, settles the view one width aside or back to the origin, and posts a DismissSettleTask.
 */
package swipedismiss;

import helpers.DismissSettleTask;

import viewsupport.ViewHelpers;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import drag.ViewDragCallback;

public final class DismissDragCallback extends ViewDragCallback {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer holds the view.
     */
    public int activePointerId;
    /**
     * Left edge of the view when it was captured; clamping, fading and the release decision all
     * measure from it.
     */
    public int originX;

    public DismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public int clampViewPositionHorizontal(View view, int left) {
        WeakHashMap weakHashMap = ViewHelpers.viewMap;
        // Layout direction 1 is right-to-left, which flips the direction that d values 0 and 1
        // allow.
        boolean isRtl = view.getLayoutDirection() == 1;
        int i = this.behavior.d;
        int minX;
        int maxX;
        // d 0 allows dragging right only in left-to-right layout, d 1 left only, and any other
        // value both ways, each limited to one width. For example, with originX 100, width 300, d
        // 0 and left-to-right layout, left is held within 100..400, so a request for 50 returns
        // 100.
        if (i == 0) {
            if (isRtl) {
                minX = originX - view.getWidth();
                maxX = originX;
            } else {
                minX = originX;
                maxX = view.getWidth() + minX;
            }
        } else if (i != 1) {
            minX = originX - view.getWidth();
            maxX = view.getWidth() + originX;
        } else if (isRtl) {
            minX = originX;
            maxX = view.getWidth() + minX;
        } else {
            minX = originX - view.getWidth();
            maxX = originX;
        }
        return Math.min(Math.max(minX, left), maxX);
    }

    @Override
    public int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public void onViewCaptured(View view, int pointerId) {
        activePointerId = pointerId;
        originX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // Asking the parent not to intercept keeps the rest of the gesture with this drag; c
            // is true only while that request runs.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int dx) {
        float width = child.getWidth();
        SwipeDismissBehavior behavior = this.behavior;
        float sensitivityPlusX = width * behavior.e;
        float distance = child.getWidth() * behavior.f;
        // A distance from the origin up to width times e leaves the view opaque, and width times f
        // or more makes it transparent; between the two, alpha falls linearly. For example, with
        // width 200, e 0.1 and f 0.6 the bounds are 20 and 120, and a 70 px drag gives 1 - 50/100
        // = 0.5.
        float endFraction = Math.abs(left - originX);

        if (endFraction <= sensitivityPlusX) {
            child.setAlpha(1.0F);
        } else if (endFraction >= distance) {
            child.setAlpha(0.0F);
        } else {
            child.setAlpha(Math.min(Math.max(0.0F, 1.0F - (endFraction - sensitivityPlusX) / (distance - sensitivityPlusX)), 1.0F));
        }
    }

    @Override
    public void onViewReleased(View view, float xvel, float yvel) {
        int endX;
        boolean dismiss = false;
        activePointerId = -1;
        int originWidth = view.getWidth();
        SwipeDismissBehavior behavior = this.behavior;
        // Any horizontal fling decides on its own. d 2 dismisses in either direction, d 0 only
        // toward the right in left-to-right layout, d 1 only toward the left, and other d values
        // never dismiss on a fling.
        if (xvel != 0.0F) {
            WeakHashMap weakHashMap = ViewHelpers.viewMap;
            boolean isRtl = view.getLayoutDirection() == 1;
            int i = this.behavior.d;
            if (i == 2) {
                dismiss = true;
            } else if (i == 0) {
                dismiss = isRtl ? xvel < 0.0F : xvel > 0.0F;
            } else if (i == 1) {
                dismiss = isRtl ? xvel > 0.0F : xvel < 0.0F;
            }
        } else {
            // Without a fling, the view is dismissed once it has been dragged at least half its
            // width, rounded; for example, a 300 px view must move 150 px either way.
            int threshold = view.getLeft() - originX;
            float distanceLimit = view.getWidth();
            behavior.getClass();
            if (Math.abs(threshold) >= Math.round(distanceLimit * 0.5F)) {
                dismiss = true;
            }
        }

        if (dismiss) {
            // A dismissed view settles one width to the left when flung left or when it lies left
            // of its origin, and one width to the right otherwise; for example, originX 0 and
            // width 300 give -300 or 300. A kept view returns to originX.
            endX = xvel < 0.0F || view.getLeft() < originX ? originX - originWidth : originX + originWidth;
        } else {
            endX = originX;
        }

        // The task is posted only when settleCapturedViewAt returns true, and it carries whether
        // the view is being dismissed.
        if (behavior.a.settleCapturedViewAt(endX, view.getTop())) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            DismissSettleTask settleTask = new DismissSettleTask(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap = ViewHelpers.viewMap;
            view.postOnAnimation(settleTask);
        }
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        int i = activePointerId;
        // A pointer may capture the view only if no pointer holds it or the same pointer returns,
        // and the behavior's w check must also accept the view.
        return (i == -1 || i == pointerId) && this.behavior.w(view);
    }
}
