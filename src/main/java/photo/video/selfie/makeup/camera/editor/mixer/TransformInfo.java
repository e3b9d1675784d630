/*
 * Public mutable fields with no logic; owner is the touch listener passed to the constructor and
 * never changes.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

/**
 * One step of a transform, filled by TransformGestureListener.onScale and applied by
 * TransformTouchListener.transformView.
 */
class TransformInfo {
    public float deltaX;
    public float deltaY;
    public float deltaScale;
    public float deltaAngle;
    public float pivotX;
    public float pivotY;
    public float minimumScale;
    public float maximumScale;
    final TransformTouchListener owner;

    TransformInfo(TransformTouchListener touchListener) {
        this.owner = touchListener;
    }
}
