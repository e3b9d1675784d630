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
        // Negating y mirrors top to bottom, and createBitmap shifts the result back into view, so
        // the size is unchanged.
        matrix.preScale(1.0f, -1.0f);
        this.editor.workingBitmap = Bitmap.createBitmap(this.editor.workingBitmap, 0, 0, this.editor.workingBitmap.getWidth(), this.editor.workingBitmap.getHeight(), matrix, true);
        this.editor.previewImage.setImageBitmap(this.editor.workingBitmap);
    }
}
