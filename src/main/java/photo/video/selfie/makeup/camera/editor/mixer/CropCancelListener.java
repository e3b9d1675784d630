/*
 * Leaves crop mode without keeping a crop: hides the panels, puts baseBitmap back in mainImageView
 * and restores the image and watermark views in place of cropImageView.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final Activity_Editor activity;

    CropCancelListener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanels();
        // Resetting currentBitmap drops edits not yet in baseBitmap; resultBitmap is left as it
        // was.
        this.activity.currentBitmap = this.activity.baseBitmap;
        this.activity.mainImageView.setImageBitmap(this.activity.baseBitmap);
        this.activity.cropImageView.setVisibility(View.INVISIBLE);
        this.activity.mainImageView.setVisibility(View.VISIBLE);
        this.activity.textWatermark.setVisibility(View.VISIBLE);
    }
}
