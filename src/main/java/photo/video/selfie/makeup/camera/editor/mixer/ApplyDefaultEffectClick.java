package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Every click calls showSticker(9, 9). The listener keeps no state.
 */
class ApplyDefaultEffectClick implements View.OnClickListener {

    final Activity_Editor editor;

    ApplyDefaultEffectClick(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.showSticker(9, 9);
    }
}
