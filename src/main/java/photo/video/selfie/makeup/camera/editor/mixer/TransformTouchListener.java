/*
 * Touch listener that lets the user drag, pinch-scale and rotate the view it is attached to by
 * changing the view's translation, scale, pivot and rotation. Each event goes first to a
 * TransformGestureDetector whose listener applies multi-finger scale and rotation; one-finger
 * drags are handled here by tracking a single active pointer. The public flags and scale limits
 * are read on each event.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TransformTouchListener implements View.OnTouchListener {
    private static final int INVALID_POINTER_ID = -1;
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;
    public float minScale = 0.5f;
    public float maxScale = 10.0f;
    private int activePointerId = INVALID_POINTER_ID;
    private TransformGestureDetector gestureDetector = new TransformGestureDetector(new TransformGestureListener(this));
    private float touchStartX;
    private float touchStartY;

    /**
     * Folds once by a full turn, so 190 becomes -170 and -200 becomes 160; inputs beyond plus or
     * minus 540 stay outside the half-turn range.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180.0f) {
            return angle - 360.0f;
        }
        if (angle < -180.0f) {
            return 360.0f + angle;
        }
        return angle;
    }

    private static void translateView(View view, float x, float y) {
        float[] newPos = new float[]{x, y};
        // mapVectors applies the view's matrix without its translation, turning a drag measured in
        // the view's own scaled and rotated frame into a parent-space offset; at scale 2 a 10 px
        // move becomes 20 px.
        view.getMatrix().mapVectors(newPos);
        view.setTranslationX(view.getTranslationX() + newPos[0]);
        view.setTranslationY(view.getTranslationY() + newPos[1]);
    }

    // Moves the pivot and shifts the translation so the view stays in place
    private static void setPivot(View view, float x, float y) {
        float dx;
        float dy;
        // Skipped when the pivot is unchanged. The origin is mapped through the matrix before and
        // after the pivot change, and subtracting that shift from the translation cancels it, so a
        // 20 px shift to the right lowers translationX by 20.
        if (view.getPivotX() != x || view.getPivotY() != y) {
            float[] oldPoint = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(oldPoint);
            view.setPivotX(x);
            view.setPivotY(y);
            float[] newPoint = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(newPoint);
            dx = newPoint[0] - oldPoint[0];
            dy = newPoint[1] - oldPoint[1];
            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }

    static void transformView(View view, TransformInfo transform) {
        setPivot(view, transform.pivotX, transform.pivotY);
        translateView(view, transform.deltaX, transform.deltaY);
        // The current scale times the step, clamped to the limits; with defaults 0.5 and 10, a
        // view at 8 scaled by 1.5 stops at 10. Both axes get the same value.
        float scale = Math.max(transform.minimumScale, Math.min(transform.maximumScale, view.getScaleX() * transform.deltaScale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(normalizeAngle(view.getRotation() + transform.deltaAngle));
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(view, event);
        if (this.translationEnabled) {
            int action = event.getAction();
            // ANDing the masked action with the raw one leaves just the masked value, so pointer
            // index bits never reach the switch.
            switch (event.getActionMasked() & action) {
                case MotionEvent.ACTION_DOWN:
                    this.touchStartX = event.getX();
                    this.touchStartY = event.getY();
                    this.activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int index = event.findPointerIndex(this.activePointerId);
                    if (index != INVALID_POINTER_ID) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        if (!this.gestureDetector.isInProgress()) {
                            translateView(view, x - this.touchStartX, y - this.touchStartY);
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The active pointer went up: continue with the other one
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(pointerIndex) == this.activePointerId) {
                        // Only the first two pointers are considered: index 0 lifting hands over
                        // to 1, any other to 0; restarting the drag from the new pointer's
                        // position keeps the view from jumping.
                        pointerIndex = pointerIndex == 0 ? 1 : 0;
                        this.touchStartX = event.getX(pointerIndex);
                        this.touchStartY = event.getY(pointerIndex);
                        this.activePointerId = event.getPointerId(pointerIndex);
                        break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    this.activePointerId = INVALID_POINTER_ID;
                    break;
            }
        }
        // Returning true consumes every event, so the view keeps receiving the gesture after
        // ACTION_DOWN even when translation is disabled.
        return true;
    }
}
