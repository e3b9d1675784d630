/*
 * Turns the working image a quarter turn clockwise on each click and shows it; one click of this
 * and one of the left rotation add up to 360 degrees.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateRightClick implements View.OnClickListener {

    final Activity_Editor editor;

    RotateRightClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Matrix matrix = new Matrix();
        // Positive angles turn clockwise on screen, so 90 here is the opposite of the 270 used for
        // left rotation.
        matrix.postRotate(90.0f);
        this.editor.currentBitmap = Bitmap.createBitmap(this.editor.currentBitmap, 0, 0, this.editor.currentBitmap.getWidth(), this.editor.currentBitmap.getHeight(), matrix, true);
        // Only the working copy changes. baseBitmap still holds the last committed image.
        this.editor.mainImageView.setImageBitmap(this.editor.currentBitmap);
    }
}
