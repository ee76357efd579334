/*
 * Wraps one ViewDragHelper for a parent layout and adapts its callback to the smaller
 * DragHelper.Callback that the layout supplies. The inner adapter forwards capture, edge-start,
 * clamping and release events. It drops the dx and dy deltas and swaps the capture arguments to
 * (pointerId, child). A layout calls shouldInterceptTouchEvent and processTouchEvent from its own
 * touch handling. After settleCapturedViewAt, it calls continueSettling on each frame until that
 * returns false.
 */
package drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags child views of a layout, built on ViewDragHelper. edgeFlags selects the edges (1 left,
 * 2 right, 4 top, 8 bottom) from which a drag can start; it is applied before each touch event.
 */
public final class DragHelper {
    public final ViewDragHelper helper;
    /**
     * Public and mutable, so a layout can change the edges between events. A value of 0 leaves
     * edge tracking off, and 3 allows left and right.
     */
    public int edgeFlags;

    private DragHelper(ViewGroup parent, float sensitivity, Callback callback) {
        this.helper = ViewDragHelper.create(parent, sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return callback.tryCaptureView(pointerId, child);
            }

            @Override
            public void onEdgeDragStarted(int edges, int pointerId) {
                callback.onEdgeDragStarted(edges, pointerId);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return callback.clampViewPositionVertical(child, top);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return callback.clampViewPositionHorizontal(child, left);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                callback.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Reporting the child's height as its vertical range lets the helper accept
                // vertical drags and scale settle times to that height. A zero-height child gets
                // no vertical range.
                return child.getHeight();
            }
        });
    }

    /** A helper for parent; larger sensitivity starts drags after less movement. */
    public static DragHelper create(ViewGroup parent, float sensitivity, Callback callback) {
        return new DragHelper(parent, sensitivity, callback);
    }

    /** Moves a settling view one frame on; true while it is still moving. */
    public boolean continueSettling() {
        // Passing true posts the change to the idle state instead of reporting it inside this
        // call.
        return helper.continueSettling(true);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        // The flags are reapplied on every event, so a change to edgeFlags takes effect on the
        // next touch without rebuilding the helper.
        helper.setEdgeTrackingEnabled(edgeFlags);
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        helper.setEdgeTrackingEnabled(edgeFlags);
        helper.processTouchEvent(event);
    }

    public void captureChildView(int pointerId, View child) {
        helper.captureChildView(child, pointerId);
    }

    /** Animates the captured view to (left, top); continueSettling moves it frame by frame. */
    public boolean settleCapturedViewAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }

    /** What the layout allows: which view moves and where it may go. */
    public abstract static class Callback {
        public abstract boolean tryCaptureView(int pointerId, View child);

        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        /** The allowed top for a drag to top; by default the view does not move vertically. */
        public int clampViewPositionVertical(View child, int top) {
            return child.getTop();
        }

        /** The allowed left for a drag to left; by default the view does not move sideways. */
        public int clampViewPositionHorizontal(View child, int left) {
            return child.getLeft();
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }
    }
}
