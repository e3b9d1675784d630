/*
 * Recolours baseBitmap through a 3D lookup table off the UI thread. doInBackground builds the
 * table from the drawable at lutResourceIds[selectedFilter] and runs the RenderScript 3D LUT
 * intrinsic into tempBitmap. onPostExecute then makes that bitmap both currentBitmap and
 * resultBitmap and fades it into mainImageView. The input is always baseBitmap, so a new filter
 * replaces the last one instead of stacking on it.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.Type;

/**
 * Applies the LUT chosen by selectedFilter to baseBitmap in the background, then shows the result.
 */
@SuppressLint({"NewApi"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class LutFilterTask extends AsyncTask<Void, Void, Void> {
    final Activity_Editor activity;

    LutFilterTask(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @SuppressLint({"NewApi"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected Void applyLut(Void... params) {
        // The script is made once and kept on the activity; each later run only swaps in a new
        // table through setLUT.
        if (this.activity.lutScript == null) {
            this.activity.lutScript = ScriptIntrinsic3DLUT.create(this.activity.renderScript, Element.U8_4(this.activity.renderScript));
        }
        this.activity.tempBitmap = Bitmap.createBitmap(this.activity.baseBitmap.getWidth(), this.activity.baseBitmap.getHeight(), this.activity.baseBitmap.getConfig());
        this.activity.inputAllocation = Allocation.createFromBitmap(this.activity.renderScript, this.activity.baseBitmap);
        this.activity.outputAllocation = Allocation.createFromBitmap(this.activity.renderScript, this.activity.tempBitmap);
        this.activity.lutBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.lutResourceIds[this.activity.selectedFilter]);
        int lutWidth = this.activity.lutBitmap.getWidth();
        int lutHeight = this.activity.lutBitmap.getHeight();
        // The LUT image is read as a strip of square slices side by side, each lutHeight on a
        // side. The loops below fill slices cubed entries, which matches the array only when width
        // equals height squared: for example, 1024 by 32 gives 32 slices and 32768 pixels, which
        // is 32 cubed.
        int slices = lutWidth / lutHeight;
        int[] pixels = new int[(lutWidth * lutHeight)];
        int[] pixelsReordered = new int[(lutWidth * lutHeight)];
        this.activity.lutBitmap.getPixels(pixels, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        // Rearrange the 2D LUT strip into the cube order expected by the 3D allocation
        int index = 0;
        for (int y = 0; y < slices; y++) {
            for (int x = 0; x < slices; x++) {
                int p = y + (x * lutWidth);
                for (int i = 0; i < slices; i++) {
                    // Innermost i steps fastest and picks slice i, x picks the row and y the
                    // column within the slice. With lutWidth 1024, lutHeight 32, y 1, x 2 and i 3,
                    // p is 2049 and the source index is 2145 (row 2, column 97), written to index
                    // 1091.
                    pixelsReordered[index] = pixels[(i * lutHeight) + p];
                    index++;
                }
            }
        }
        Type.Builder tb = new Type.Builder(this.activity.renderScript, Element.U8_4(this.activity.renderScript));
        tb.setX(slices).setY(slices).setZ(slices);
        this.activity.tempAllocation = Allocation.createTyped(this.activity.renderScript, tb.create());
        this.activity.tempAllocation.copyFromUnchecked(pixelsReordered);
        this.activity.lutScript.setLUT(this.activity.tempAllocation);
        this.activity.lutScript.forEach(this.activity.inputAllocation, this.activity.outputAllocation);
        this.activity.outputAllocation.copyTo(this.activity.tempBitmap);
        return null;
    }

    protected void showFilteredResult(Void result) {
        this.activity.currentBitmap = this.activity.tempBitmap;
        this.activity.resultBitmap = this.activity.tempBitmap;
        Activity_Editor.fadeInBitmap(this.activity.getApplicationContext(), this.activity.mainImageView, this.activity.resultBitmap);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.applyLut(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.showFilteredResult(aVoid);
    }
}
