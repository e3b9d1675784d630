/*
 * Loads image files reduced to a size limit and writes JPEG copies. decodeSampled reads only the
 * bounds first and decodes with a whole-number sample size. Any remaining excess is then scaled
 * with a matrix so the long side fits maxSize, and the EXIF rotation from ExifHelper goes into the
 * same matrix. saveJpeg builds on decodeSampled with a 640-pixel limit.
 */
package photo.video.selfie.makeup.camera.editor.mixer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {


    public static Bitmap decodeSampled(String path, int maxSize) {

        BitmapFactory.Options decode = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without allocating pixels.
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, decode);

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = computeSampleSize(decode.outWidth, decode.outHeight, maxSize);

        Bitmap sourceBitmap = BitmapFactory.decodeFile(path, decodeOptions);

        Matrix matrix = new Matrix();

        // Example: 3000x2000 with maxSize 640 gives sample size 4, a 750x500 decode, and then a
        // scale to 640x427.
        if (sourceBitmap.getWidth() > maxSize || sourceBitmap.getHeight() > maxSize) {
            BitmapFactory.Options options = computeScaledOptions(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), maxSize);
            float scaleW = (float) options.outWidth / sourceBitmap.getWidth();
            float scaleH = (float) options.outHeight / sourceBitmap.getHeight();
            matrix.postScale(scaleW, scaleH);

        }

        // Build.VERSION.SDK is a string, so it is parsed to an int before the API-level
        // comparison.
        if (Integer.parseInt(Build.VERSION.SDK) > 4) {
            int rotation = ExifHelper.getExifRotation(path);

            if (rotation != 0) {
                matrix.postRotate(rotation);
            }
        }
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * Only outWidth and outHeight of the returned options are used, as a pair of target sizes; the
     * longer side becomes maxSize and the other keeps the aspect ratio, rounded to the nearest
     * pixel.
     */
    private static BitmapFactory.Options computeScaledOptions(int w, int h, int maxSize) {
        BitmapFactory.Options resizeOptions = new BitmapFactory.Options();
        float ratio;
        if (w > h) {
            ratio = (float) maxSize / (float) w;
        } else if (h > w) {
            ratio = (float) maxSize / (float) h;
        } else {
            ratio = (float) maxSize / (float) w;
        }
        resizeOptions.outWidth = (int) ((w * ratio) + 0.5f);
        resizeOptions.outHeight = (int) ((h * ratio) + 0.5f);
        return resizeOptions;
    }


    /**
     * Returns options whose outWidth and outHeight describe the file, without decoding any pixels.
     */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, decodeOptions);
        return decodeOptions;
    }


    public static void saveJpeg(String srcPath, String destPath) throws IOException {

        // Writes at JPEG quality 90; the finally block closes the stream even when compress
        // throws.
        Bitmap bitmap = BitmapUtils.decodeSampled(srcPath, 640);

        FileOutputStream fos = new FileOutputStream(destPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } finally {
            fos.close();
        }
    }

    private static int computeSampleSize(int w, int h, int maxSize) {
        // Yields floor(max(w, h) / maxSize), with 1 as the lower bound; for a long side of 1000
        // and maxSize 640 the loop stops at i = 2 and returns 1.
        int sampleSize = Integer.MAX_VALUE;
        int size = Math.max(w, h);

        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if (i * maxSize > size) {
                sampleSize = i - 1;
                break;
            }
        }

        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        return sampleSize;
    }
}
