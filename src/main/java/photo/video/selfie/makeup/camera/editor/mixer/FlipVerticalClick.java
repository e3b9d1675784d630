/*
 * Mirrors the working image top to bottom on each click and displays it, leaving baseBitmap as it
 * was.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class FlipVerticalClick implements View.OnClickListener {

    final Activity_Editor editor;

    FlipVerticalClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Matrix matrix = new Matrix();
        // preScale(1, -1) negates y, so the top row ends up as the bottom row while the size stays
        // the same.
        matrix.preScale(1.0f, -1.0f);
        this.editor.currentBitmap = Bitmap.createBitmap(this.editor.currentBitmap, 0, 0, this.editor.currentBitmap.getWidth(), this.editor.currentBitmap.getHeight(), matrix, true);
        this.editor.mainImageView.setImageBitmap(this.editor.currentBitmap);
    }
}
