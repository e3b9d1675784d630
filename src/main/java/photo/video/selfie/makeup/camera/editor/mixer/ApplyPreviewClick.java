package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class ApplyPreviewClick implements View.OnClickListener {

    final Activity_Editor editor;

    ApplyPreviewClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.closeToolPanel();
        // After this both fields point at the same Bitmap, and later transforms replace
        // workingBitmap instead of drawing into it.
        this.editor.savedBitmap = this.editor.workingBitmap;
        this.editor.previewImage.setImageBitmap(this.editor.savedBitmap);
    }
}
