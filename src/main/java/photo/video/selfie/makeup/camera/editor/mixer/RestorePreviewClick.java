package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Discards the transforms made since the last commit.
 */
class RestorePreviewClick implements View.OnClickListener {

    final Activity_Editor editor;

    RestorePreviewClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.hidePanels();
        // Only first and second mode roll back. When both flags are false, saturationActive is
        // unboxed, so it must not be null.
        if (this.editor.brightnessActive) {
            this.editor.currentBitmap = this.editor.baseBitmap;
            this.editor.mainImageView.setImageBitmap(this.editor.baseBitmap);
        } else if (this.editor.contrastActive) {
            this.editor.currentBitmap = this.editor.baseBitmap;
            this.editor.mainImageView.setImageBitmap(this.editor.baseBitmap);
        } else if (this.editor.saturationActive) {
        }
    }
}
