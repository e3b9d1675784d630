/*
 * Turns the working image a quarter turn counterclockwise on each click and displays the new
 * bitmap.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateLeftClick implements View.OnClickListener {

    final Activity_Editor editor;

    RotateLeftClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Matrix matrix = new Matrix();
        // A 270-degree clockwise turn equals 90 degrees counterclockwise, and four clicks bring
        // the image back to its starting orientation.
        matrix.postRotate(270.0f);
        // Width and height swap, so 640x480 becomes 480x640. baseBitmap is untouched until a
        // commit.
        this.editor.currentBitmap = Bitmap.createBitmap(this.editor.currentBitmap, 0, 0, this.editor.currentBitmap.getWidth(), this.editor.currentBitmap.getHeight(), matrix, true);
        this.editor.mainImageView.setImageBitmap(this.editor.currentBitmap);
    }
}
