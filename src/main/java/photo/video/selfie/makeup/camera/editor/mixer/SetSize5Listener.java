package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SetSize5Listener implements View.OnClickListener {
    final Activity_Editor activity;

    SetSize5Listener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the same value, 5, for both showSticker arguments.
        this.activity.showSticker(5, 5);
    }
}
