/*
 * Shows the frame2 drawable over the photo: makes frameImageView visible, decodes the resource and
 * displays a copy scaled to the activity's imageWidth by imageHeight.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class Frame2Listener implements View.OnClickListener {
    final Activity_Editor activity;

    Frame2Listener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameImageView.setVisibility(View.VISIBLE);
        // Each click decodes and scales anew and replaces the previous decodedBitmap and
        // workBitmap, so the activity holds only the last frame chosen.
        this.activity.decodedBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.frame2);
        // Frame is stretched to imageWidth by imageHeight; decodedBitmap keeps the unscaled
        // decode, workBitmap the one shown.
        this.activity.workBitmap = Bitmap.createScaledBitmap(this.activity.decodedBitmap, this.activity.imageWidth, this.activity.imageHeight, true);
        this.activity.frameImageView.setImageBitmap(this.activity.workBitmap);
    }
}
