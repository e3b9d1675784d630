package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class FrameImageClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    FrameImageClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        editor.frameImageView.setVisibility(View.VISIBLE);
        // frame4 is decoded again on every click, replacing decodedBitmap.
        editor.decodedBitmap = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame4);
        // imageWidth and imageHeight must both be positive, or createScaledBitmap throws
        // IllegalArgumentException.
        editor.workBitmap = Bitmap.createScaledBitmap(editor.decodedBitmap, editor.imageWidth, editor.imageHeight, true);
        editor.frameImageView.setImageBitmap(editor.workBitmap);
    }
}
