package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectFirstModeClick implements View.OnClickListener {

    final Activity_Editor editor;

    SelectFirstModeClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Exactly one mode flag is left set, and the Boolean flags become non-null false.
        this.editor.firstModeActive = true;
        this.editor.secondModeActive = false;
        this.editor.thirdModeActive = Boolean.valueOf(false);
        this.editor.fourthModeActive = Boolean.valueOf(false);
        // A level of 0 counts as unset and shows 40, so a stored 0 is never restored.
        if (this.editor.firstModeLevel == 0) {
            this.editor.levelSeekBar.setProgress(40);
        } else if (this.editor.firstModeActive) {
            this.editor.levelSeekBar.setProgress(this.editor.firstModeLevel);
        } else if (this.editor.secondModeActive) {
            this.editor.levelSeekBar.setProgress(this.editor.secondModeLevel);
        } else if (this.editor.thirdModeActive.booleanValue()) {
            this.editor.levelSeekBar.setProgress(this.editor.thirdModeLevel);
        } else {
            this.editor.levelSeekBar.setProgress(this.editor.fourthModeLevel);
        }
    }
}
