// Stand-in for Play Services Vision's Face (not served by any registry here): a face box (top-left position, width,
// height) with the twelve landmarks placed at fixed proportions of it; no classification is computed.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class Face {

    // {type, x, y} as fractions of the box; "left" is the subject's, so it lies on the image's right.
    private static final float[][] LANDMARKS = {
            {Landmark.BOTTOM_MOUTH, 0.50f, 0.85f}, {Landmark.LEFT_CHEEK, 0.72f, 0.62f},
            {Landmark.LEFT_EAR_TIP, 0.95f, 0.30f}, {Landmark.LEFT_EAR, 0.98f, 0.50f},
            {Landmark.LEFT_EYE, 0.65f, 0.40f}, {Landmark.LEFT_MOUTH, 0.62f, 0.78f},
            {Landmark.NOSE_BASE, 0.50f, 0.62f}, {Landmark.RIGHT_CHEEK, 0.28f, 0.62f},
            {Landmark.RIGHT_EAR_TIP, 0.05f, 0.30f}, {Landmark.RIGHT_EAR, 0.02f, 0.50f},
            {Landmark.RIGHT_EYE, 0.35f, 0.40f}, {Landmark.RIGHT_MOUTH, 0.38f, 0.78f}};

    private final PointF position;
    private final float width, height;
    private final List<Landmark> landmarks = new ArrayList<>();

    Face(float x, float y, float width, float height) {
        this.position = new PointF(x, y);
        this.width = width;
        this.height = height;
        for (float[] l : LANDMARKS) {
            // Landmarks come from fixed fractions of the box rather than from the picture. For
            // example, a box at (100, 50) sized 200 × 240 puts LEFT_EYE at (100 + 0.65 × 200, 50 +
            // 0.40 × 240) = (230, 146).
            landmarks.add(new Landmark(new PointF(x + l[1] * width, y + l[2] * height), (int) l[0]));
        }
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    // Not computed, as with the real detector when classification is off.
    public float getIsSmilingProbability() {
        return -1.0f;
    }
}
