/*
 * Click handler that sets cropImageView's aspect ratio to 2 by 1, fixes it so the crop window
 * keeps that shape, and sets guidelines mode 1.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class CropRatio2x1Listener implements View.OnClickListener {
    final Activity_Editor activity;

    CropRatio2x1Listener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cropImageView.setAspectRatio(2, 1);
        this.activity.cropImageView.setFixedAspectRatio(true);
        this.activity.cropImageView.setGuidelines(1);
    }
}
