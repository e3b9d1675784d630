package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class Frame5Listener implements View.OnClickListener {
    final Activity_Editor activity;

    Frame5Listener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameView.setVisibility(View.VISIBLE);
        this.activity.frameBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.frame5);
        // Frame is stretched to targetWidth by targetHeight; frameBitmap keeps the unscaled
        // decode, scaledFrame the one shown.
        this.activity.scaledFrame = Bitmap.createScaledBitmap(this.activity.frameBitmap, this.activity.targetWidth, this.activity.targetHeight, true);
        this.activity.frameView.setImageBitmap(this.activity.scaledFrame);
    }
}
