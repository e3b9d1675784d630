/*
 * Forwards a click on the share control to the activity's shareImage method.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class FinalShareActionListener implements android.view.View.OnClickListener {

	final Activity_Final_Share activity;

	FinalShareActionListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareImage();
	}

}
