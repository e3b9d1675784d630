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
        this.editor.closeToolPanel();
        // Only first and second mode commit. When both flags are false, thirdModeActive is
        // unboxed, so it must not be null.
        if (this.editor.firstModeActive) {
            this.editor.savedBitmap = this.editor.workingBitmap;
            this.editor.previewImage.setImageBitmap(this.editor.savedBitmap);
        } else if (this.editor.secondModeActive) {
            this.editor.savedBitmap = this.editor.workingBitmap;
            this.editor.previewImage.setImageBitmap(this.editor.savedBitmap);
        } else if (this.editor.thirdModeActive.booleanValue()) {
        }
    }
}
