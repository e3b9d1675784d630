package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class ApplyPreviewClick implements View.OnClickListener {

    final Activity_Editor editor;

    ApplyPreviewClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.hidePanels();
        // After this both fields point at the same Bitmap, and later transforms replace
        // currentBitmap instead of drawing into it.
        this.editor.baseBitmap = this.editor.currentBitmap;
        this.editor.mainImageView.setImageBitmap(this.editor.baseBitmap);
    }
}
