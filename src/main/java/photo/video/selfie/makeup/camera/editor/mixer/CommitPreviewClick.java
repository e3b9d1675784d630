package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Accepts the current working bitmap as the new saved state.
 */
class CommitPreviewClick implements View.OnClickListener {

    final Activity_Editor editor;

    CommitPreviewClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.hidePanels();
        // Only first and second mode commit. When both flags are false, saturationActive is
        // unboxed, so it must not be null.
        if (this.editor.brightnessActive) {
            this.editor.baseBitmap = this.editor.currentBitmap;
            this.editor.mainImageView.setImageBitmap(this.editor.baseBitmap);
        } else if (this.editor.contrastActive) {
            this.editor.baseBitmap = this.editor.currentBitmap;
            this.editor.mainImageView.setImageBitmap(this.editor.baseBitmap);
        } else if (this.editor.saturationActive) {
        }
    }
}
