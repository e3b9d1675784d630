package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class Overlay5Listener implements View.OnClickListener {
    final Activity_Editor activity;

    Overlay5Listener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.overlayImageView.setVisibility(View.VISIBLE);
        this.activity.overlayBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.overlay5);
        // The decoded resource is replaced by its copy scaled to imageWidth by imageHeight, so
        // overlayBitmap holds only the sized version.
        this.activity.overlayBitmap = Bitmap.createScaledBitmap(this.activity.overlayBitmap, this.activity.imageWidth, this.activity.imageHeight, true);
        this.activity.overlayImageView.setImageBitmap(this.activity.overlayBitmap);
    }
}
