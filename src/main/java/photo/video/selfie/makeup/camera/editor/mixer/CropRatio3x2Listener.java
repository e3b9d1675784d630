/*
 * Click handler that sets cropImageView's aspect ratio to 3 by 2, fixes it so the crop window
 * keeps that shape, and sets guidelines mode 1.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class CropRatio3x2Listener implements View.OnClickListener {
    final Activity_Editor activity;

    CropRatio3x2Listener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cropImageView.setAspectRatio(3, 2);
        this.activity.cropImageView.setFixedAspectRatio(true);
        this.activity.cropImageView.setGuidelines(1);
    }
}
