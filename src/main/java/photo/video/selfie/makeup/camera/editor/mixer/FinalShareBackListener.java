/*
 * Makes the on-screen back control act like the system back key by calling onBackPressed.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class FinalShareBackListener implements android.view.View.OnClickListener {

	final Activity_Final_Share activity;

	FinalShareBackListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
