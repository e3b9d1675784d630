/*
 * Cancel button of the rotation panel: closes the panels and puts the editor back on its committed
 * bitmap.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Discards the rotations and flips made since the last commit.
 */
class RotationCancelClick implements View.OnClickListener {

    final Activity_Editor editor;

    RotationCancelClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.hidePanels();
        // Rotations and flips only replace currentBitmap until OK makes it the new baseBitmap, so
        // restoring baseBitmap drops them.
        this.editor.currentBitmap = this.editor.baseBitmap;
        this.editor.mainImageView.setImageBitmap(this.editor.baseBitmap);
    }
}
