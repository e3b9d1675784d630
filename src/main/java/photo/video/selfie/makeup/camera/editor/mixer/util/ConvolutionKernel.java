package photo.video.selfie.makeup.camera.editor.mixer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Holds a 3x3 weight grid with a divisor (scale) and a bias (offset), and applies it to a bitmap
 * pixel by pixel. Callers fill the grid with setKernel or fill and adjust scale and offset. They
 * then pass the kernel to convolve, which returns a new bitmap with the source's size and config.
 */
public class ConvolutionKernel {
    public static final int KERNEL_SIZE = 3;
    public double kernel[][];
    public double offset;
    public double scale;

    /**
     * The loops in setKernel and fill run to KERNEL_SIZE, so size must be at least 3; offset
     * starts at 1.0, which raises every channel by one unless it is reset.
     */
    public ConvolutionKernel(int size) {
        scale = 1.0;
        offset = 1.0;
        kernel = new double[size][size];
    }

    /**
     * Copies only the top-left 3x3 of k, so k must be at least that large.
     */
    public void setKernel(double k[][]) {
        int i, j;
        for (i = 0; i < KERNEL_SIZE; i++) {
            for (j = 0; j < KERNEL_SIZE; j++) {
                kernel[i][j] = k[i][j];
            }
        }
    }

    public void fill(double value) {
        int i, j;
        for (i = 0; i < KERNEL_SIZE; i++) {
            for (j = 0; j < KERNEL_SIZE; j++) {
                kernel[i][j] = value;
            }
        }
    }

    /**
     * Each output pixel at (x+1, y+1) comes from the 3x3 window whose top-left corner is (x, y),
     * so the outermost rows and columns of result are never written; a source narrower or shorter
     * than 3 pixels gets no pixels written at all.
     */
    public static Bitmap convolve(Bitmap src, ConvolutionKernel kernel) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());

        int A, R, G, B;
        int sumR, sumG, sumB;
        int[][] pixels = new int[KERNEL_SIZE][KERNEL_SIZE];

        for (int y = 0; y < height - 2; ++y) {
            for (int x = 0; x < width - 2; ++x) {

                for (int i = 0; i < KERNEL_SIZE; ++i) {
                    for (int j = 0; j < KERNEL_SIZE; ++j) {
                        // The first index is the column offset and the second is the row offset,
                        // so kernel[i][j] weights the pixel i to the right and j down.
                        pixels[i][j] = src.getPixel(x + i, y + j);
                    }
                }

                // Alpha is copied from the centre pixel rather than convolved.
                A = Color.alpha(pixels[1][1]);
                sumR = sumG = sumB = 0;
                for (int i = 0; i < KERNEL_SIZE; ++i) {
                    for (int j = 0; j < KERNEL_SIZE; ++j) {
                        // The compound assignment converts each running sum back to int after
                        // every weighted product is added, dropping the fractional part.
                        sumR += (Color.red(pixels[i][j]) * kernel.kernel[i][j]);
                        sumG += (Color.green(pixels[i][j]) * kernel.kernel[i][j]);
                        sumB += (Color.blue(pixels[i][j]) * kernel.kernel[i][j]);
                    }
                }
                // Example: a flat red 90 area under a kernel filled with 1, with scale 9 and
                // offset 0, gives 810 / 9 = 90; each result is clamped to 0..255.
                R = (int) (sumR / kernel.scale + kernel.offset);
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                G = (int) (sumG / kernel.scale + kernel.offset);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }

                B = (int) (sumB / kernel.scale + kernel.offset);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }

                result.setPixel(x + 1, y + 1, Color.argb(A, R, G, B));
            }
        }

        return result;
    }
}
