// Stand-in for Play Services Vision's Frame (not served by any registry here): it only carries the picture that
// Frame.Builder is given to FaceDetector.detect.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {

        private final Frame frame = new Frame();

        // Like the real builder, it reads the picture's size here, so a null bitmap throws.
        public Builder setBitmap(Bitmap bitmap) {
            bitmap.getWidth();
            frame.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            // Gives a frame with a null picture if none was set; the real build throws.
            return frame;
        }
    }
}
