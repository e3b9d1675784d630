// Stand-in for Play Services Vision's FaceDetector (not served by any registry here): a plain detector that works
// from the picture it is given. The face is the bounding box of the skin-coloured pixels, and its landmarks sit
// at fixed proportions of that box; no skin-coloured pixels, no face. It is always operational.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {

    public static final int ALL_LANDMARKS = 1;

    public boolean isOperational() {
        // Always true here; the real detector can report false until its native parts are ready.
        return true;
    }

    public SparseArray<Face> detect(Frame frame) {
        Bitmap b = frame.getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (isSkin(px[y * w + x])) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        SparseArray<Face> faces = new SparseArray<>();
        if (right >= 0) {
            faces.put(0, new Face(left, top, right - left + 1, bottom - top + 1));
        }
        return faces;
    }

    // The usual RGB skin rule (Kovac et al.).
    static boolean isSkin(int c) {
        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, bl = c & 0xFF;
        int max = Math.max(r, Math.max(g, bl)), min = Math.min(r, Math.min(g, bl));
        return r > 95 && g > 40 && bl > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > bl;
    }

    public void release() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        /**
         * Ignored here: every face gets all twelve landmarks, while the real detector gives none
         * unless ALL_LANDMARKS is set.
         */
        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
