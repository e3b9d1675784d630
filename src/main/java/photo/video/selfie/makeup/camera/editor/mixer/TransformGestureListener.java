/*
 * Turns two-finger gesture events into view transforms for TransformTouchListener. onScaleBegin
 * records the gesture focus as pivot and the current span vector; each onScale then builds a
 * TransformInfo from the scale factor, the angle between the starting span and the current one,
 * focus movement since the start and the owner's scale limits, honouring the owner's enable flags,
 * and applies it through transformView.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

import photo.video.selfie.makeup.camera.editor.mixer.util.Vector2D;

class TransformGestureListener extends SimpleTransformGestureListener {
    private float pivotX;
    private float pivotY;
    /**
     * Built while pivotX is still 0, so it starts at (0, 0); onScaleBegin overwrites it before any
     * onScale reads it.
     */
    private Vector2D previousVector = new Vector2D(this.pivotX, this.pivotX);
    final TransformTouchListener owner;

    TransformGestureListener(TransformTouchListener touchListener) {
        this.owner = touchListener;
    }

    @Override
    public boolean onScaleBegin(View view, TransformGestureDetector detector) {
        this.pivotX = detector.getFocusX();
        this.pivotY = detector.getFocusY();
        this.previousVector.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onScale(View view, TransformGestureDetector detector) {
        TransformInfo transform = new TransformInfo(this.owner);
        transform.deltaScale = this.owner.scalingEnabled ? detector.getScaleFactor() : 1.0f;
        transform.deltaAngle = this.owner.rotationEnabled ? Vector2D.angleBetween(this.previousVector, detector.getCurrentSpanVector()) : 0.0f;
        transform.deltaX = this.owner.translationEnabled ? detector.getFocusX() - this.pivotX : 0.0f;
        transform.deltaY = this.owner.translationEnabled ? detector.getFocusY() - this.pivotY : 0.0f;
        transform.pivotX = this.pivotX;
        transform.pivotY = this.pivotY;
        transform.minimumScale = this.owner.minScale;
        transform.maximumScale = this.owner.maxScale;
        TransformTouchListener.transformView(view, transform);
        return false;
    }
}
