package photo.video.selfie.makeup.camera.editor.mixer.util;

import android.graphics.PointF;

/**
 * A PointF with in-place normalization and a signed angle in degrees between two vectors.
 */
public class Vector2D extends PointF {
    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * A zero vector yields NaN components, because 0/0 in float is NaN.
     */
    public void normalize() {
        float v = (float) Math.sqrt(x * x + y * y);
        x /= v;
        y /= v;
    }

    /**
     * Normalizes both arguments in place; for example (1,0) to (0,1) gives 90, and results lie
     * between -360 and 360.
     */
    public static float angleBetween(Vector2D vector1, Vector2D vector2) {
        vector1.normalize();
        vector2.normalize();
        return (float) (180.0f / Math.PI * (Math.atan2(vector2.y, vector2.x) - Math.atan2(vector1.y, vector1.x)));
    }
}
