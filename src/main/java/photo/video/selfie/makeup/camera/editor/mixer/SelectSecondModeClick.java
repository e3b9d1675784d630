/*
 * Switches the enhance controls to the contrast mode: it sets contrastActive, clears the other
 * three flags, then moves enhanceSeekBar to the stored contrast value.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectSecondModeClick implements View.OnClickListener {

    final Activity_Editor editor;

    SelectSecondModeClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.brightnessActive = false;
        this.editor.contrastActive = true;
        this.editor.saturationActive = false;
        this.editor.sharpnessActive = false;
        // A stored value of 0 counts as unset, so the bar starts at 40; otherwise the flag set
        // just above picks the contrastProgress branch, so a stored 70 puts the bar at 70.
        if (this.editor.contrastProgress == 0) {
            this.editor.enhanceSeekBar.setProgress(40);
        } else if (this.editor.brightnessActive) {
            this.editor.enhanceSeekBar.setProgress(this.editor.brightnessProgress);
        } else if (this.editor.contrastActive) {
            this.editor.enhanceSeekBar.setProgress(this.editor.contrastProgress);
        } else if (this.editor.saturationActive) {
            this.editor.enhanceSeekBar.setProgress(this.editor.saturationProgress);
        } else {
            this.editor.enhanceSeekBar.setProgress(this.editor.sharpnessProgress);
        }
    }
}
