package photo.video.selfie.makeup.camera.editor.mixer.util;

import android.media.ExifInterface;
import android.text.TextUtils;

/**
 * Turns a file's EXIF orientation tag into a rotation in degrees, which BitmapUtils.decodeSampled
 * feeds to its matrix.
 */
public class ExifHelper {
    /**
     * The constructor is private because the class offers only a static method.
     */
    private ExifHelper() {
    }


    public static int getExifRotation(String path) {
        int rotation;
        try {
            ExifInterface exif = new ExifInterface(path);
            // We only recognize a subset of orientation tag values.
            String tag = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

            // A file with no orientation tag gets a rotation of 0.
            if (TextUtils.isEmpty(tag)) {
                return 0;
            }

            int orientation = Integer.parseInt(tag);

            // Flipped and transposed orientation values reach the default branch and yield 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }
        } catch (Exception ex) {
            // Any failure, such as an unreadable file or a non-numeric tag, falls back to 0, so
            // callers never see an exception.
            rotation = 0;
        }

        return rotation;
    }
}
