/*
 * Base class for gesture listeners that override only the callbacks they need.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * OnTransformGestureListener with default bodies: a pinch is accepted and nothing else happens.
 */
public class SimpleTransformGestureListener implements TransformGestureDetector.OnTransformGestureListener {
    public boolean onScaleBegin(View view, TransformGestureDetector detector) {
        return true;
    }

    /**
     * Returning false makes TransformGestureDetector keep its old span, so later scale factors
     * measure from the pinch start.
     */
    public boolean onScale(View view, TransformGestureDetector detector) {
        return false;
    }

    public void onScaleEnd(View view, TransformGestureDetector detector) {
    }
}
