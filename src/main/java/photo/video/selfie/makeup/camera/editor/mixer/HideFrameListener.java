package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class HideFrameListener implements View.OnClickListener {
    final Activity_Editor activity;

    HideFrameListener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE hides the frame but keeps its layout space and workBitmap.
        this.activity.frameImageView.setVisibility(View.INVISIBLE);
    }
}
