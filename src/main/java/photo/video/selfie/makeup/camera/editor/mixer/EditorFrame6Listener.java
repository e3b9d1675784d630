/*
 * Shows frame6 as an overlay. On click the frame view is made visible, then the drawable is
 * decoded and scaled to the activity's image size before it is displayed.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class EditorFrame6Listener implements android.view.View.OnClickListener {

	final Activity_Editor activity;

	EditorFrame6Listener(final Activity_Editor activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.frameImageView.setVisibility(View.VISIBLE);
		// Each click decodes the resource again and replaces both decodedBitmap and workBitmap.
		activity.decodedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame6);
		// Filtering is on for smoother scaling. A zero or negative imageWidth or imageHeight makes
		// createScaledBitmap throw.
		activity.workBitmap = Bitmap.createScaledBitmap(activity.decodedBitmap, activity.imageWidth, activity.imageHeight, true);
		activity.frameImageView.setImageBitmap(activity.workBitmap);
	}

}
