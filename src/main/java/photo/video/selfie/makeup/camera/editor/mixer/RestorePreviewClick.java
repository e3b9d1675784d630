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
        this.editor.closeToolPanel();
        // Only first and second mode roll back. When both flags are false, thirdModeActive is
        // unboxed, so it must not be null.
        if (this.editor.firstModeActive) {
            this.editor.workingBitmap = this.editor.savedBitmap;
            this.editor.previewImage.setImageBitmap(this.editor.savedBitmap);
        } else if (this.editor.secondModeActive) {
            this.editor.workingBitmap = this.editor.savedBitmap;
            this.editor.previewImage.setImageBitmap(this.editor.savedBitmap);
        } else if (this.editor.thirdModeActive.booleanValue()) {
        }
    }
}
