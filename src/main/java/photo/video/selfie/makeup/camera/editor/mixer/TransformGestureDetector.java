/*
 * Turns one view's raw touch events into pinch callbacks. When a second finger lands, onTouchEvent
 * locks onto two pointer ids, and update recomputes their midpoint, span vector and span length on
 * each move. endGesture reports the end exactly once. Listeners read the focus, scale factor and
 * span vector through the getters during their callbacks.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.MotionEvent;
import android.view.View;

import photo.video.selfie.makeup.camera.editor.mixer.util.Vector2D;

/**
 * Two-finger pinch detector that also tracks the vector between the fingers for rotation. The scale
 * factor compares the current span with the span of the last event whose onScale returned true (or
 * the pinch start), so a listener returning false gets the movement accumulated since then.
 */
public class TransformGestureDetector {
    private final OnTransformGestureListener listener;
    private boolean inProgress;
    /**
     * Pointer ids rather than indices, because indices shift as fingers come and go; update maps
     * them back with findPointerIndex.
     */
    private int pointerId0;
    private int pointerId1;
    private float focusX;
    private float focusY;
    private float currentSpan;
    /**
     * Baseline for getScaleFactor; it only moves when the listener accepts a step.
     */
    private float previousSpan;
    private Vector2D currentSpanVector = new Vector2D(0.0f, 0.0f);

    public interface OnTransformGestureListener {
        boolean onScaleBegin(View view, TransformGestureDetector detector);

        boolean onScale(View view, TransformGestureDetector detector);

        void onScaleEnd(View view, TransformGestureDetector detector);
    }

    public TransformGestureDetector(OnTransformGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A first finger landing, the last one lifting or a cancel all close any open gesture.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endGesture(view);
            return true;
        }
        if (!this.inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
                this.pointerId0 = event.getPointerId(0);
                // The id of the finger that just landed; when the landing finger sits at index 0,
                // index 1 is taken instead so the two ids differ.
                this.pointerId1 = event.getPointerId(event.getActionIndex() == 0 ? 1 : event.getActionIndex());
                if (update(event)) {
                    // Baseline equals the current span, so the first scale factor is exactly 1.
                    this.previousSpan = this.currentSpan;
                    // A listener returning false leaves the detector idle until the next
                    // POINTER_DOWN.
                    this.inProgress = this.listener.onScaleBegin(view, this);
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Example: span 40 at begin and 50 now gives 1.25, and true makes 50 the baseline.
            // With false the baseline stays 40, and a move to 60 gives 1.5.
            if (update(event) && this.listener.onScale(view, this)) {
                this.previousSpan = this.currentSpan;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            int id = event.getPointerId(event.getActionIndex());
            // Only one of the two tracked fingers ends the gesture; a third finger lifting changes
            // nothing.
            if (id == this.pointerId0 || id == this.pointerId1) {
                endGesture(view);
            }
        }
        return true;
    }

    private boolean update(MotionEvent event) {
        int index0 = event.findPointerIndex(this.pointerId0);
        int index1 = event.findPointerIndex(this.pointerId1);
        // findPointerIndex gives -1 for an id absent from this event, and the stale values are
        // then kept.
        if (index0 < 0 || index1 < 0) {
            return false;
        }
        float x0 = event.getX(index0);
        float y0 = event.getY(index0);
        float x1 = event.getX(index1);
        float y1 = event.getY(index1);
        this.focusX = (x0 + x1) / 2.0f;
        this.focusY = (y0 + y1) / 2.0f;
        this.currentSpanVector = new Vector2D(x1 - x0, y1 - y0);
        // Example: fingers at (40, 60) and (80, 60) give focus (60, 60), vector (40, 0) and span
        // 40.
        this.currentSpan = this.currentSpanVector.length();
        return true;
    }

    private void endGesture(View view) {
        if (this.inProgress) {
            this.inProgress = false;
            this.listener.onScaleEnd(view, this);
        }
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public float getFocusX() {
        return this.focusX;
    }

    public float getFocusY() {
        return this.focusY;
    }

    public float getScaleFactor() {
        // The span is 0 when both fingers share a point; 1 is returned instead of dividing by
        // zero.
        return this.previousSpan > 0.0f ? this.currentSpan / this.previousSpan : 1.0f;
    }

    public Vector2D getCurrentSpanVector() {
        return this.currentSpanVector;
    }
}
