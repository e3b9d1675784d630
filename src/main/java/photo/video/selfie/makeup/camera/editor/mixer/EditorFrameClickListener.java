package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class EditorFrameClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    EditorFrameClickListener(Activity_Editor activity_Editor) {
        this.editor = activity_Editor;
    }

    public void onClick(View v) {
        this.editor.frameImageView.setVisibility(View.VISIBLE);
        this.editor.decodedBitmap = BitmapFactory.decodeResource(this.editor.getResources(), R.drawable.frame8);
        // The frame is stretched to imageWidth by imageHeight so it covers the photo exactly; the
        // unscaled decode stays in decodedBitmap.
        this.editor.workBitmap = Bitmap.createScaledBitmap(this.editor.decodedBitmap, this.editor.imageWidth, this.editor.imageHeight, true);
        this.editor.frameImageView.setImageBitmap(this.editor.workBitmap);
    }
}
