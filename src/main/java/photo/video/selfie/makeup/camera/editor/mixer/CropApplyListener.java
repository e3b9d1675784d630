/*
 * Commits the crop on click: hides the panels, takes cropImageView's cropped bitmap, shows it in
 * mainImageView and swaps the crop view out for the image and watermark.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

class CropApplyListener implements View.OnClickListener {
    final Activity_Editor activity;

    CropApplyListener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanels();
        Bitmap croppedImage = this.activity.cropImageView.getCroppedImage();
        // All three fields point to the same Bitmap, so the LUT and sharpen tasks, which read
        // baseBitmap, start from the crop.
        this.activity.currentBitmap = croppedImage;
        this.activity.baseBitmap = croppedImage;
        this.activity.resultBitmap = croppedImage;
        this.activity.mainImageView.setImageBitmap(this.activity.baseBitmap);
        this.activity.cropImageView.setVisibility(View.INVISIBLE);
        this.activity.mainImageView.setVisibility(View.VISIBLE);
        this.activity.textWatermark.setVisibility(View.VISIBLE);
    }
}
