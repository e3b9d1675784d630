/*
 * Click handler that sets cropImageView's aspect ratio to 1 by 1, fixes it so the crop window
 * stays square, and sets guidelines mode 1.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class CropRatioSquareListener implements View.OnClickListener {
    final Activity_Editor activity;

    CropRatioSquareListener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cropImageView.setAspectRatio(1, 1);
        this.activity.cropImageView.setFixedAspectRatio(true);
        this.activity.cropImageView.setGuidelines(1);
    }
}
