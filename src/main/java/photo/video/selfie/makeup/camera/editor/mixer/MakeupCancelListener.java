package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Cancel button: detaches the touch handlers but leaves all overlay working and backup values
 * untouched.
 */
class MakeupCancelListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupCancelListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetTools();
		activity.toolsBar.setVisibility(0);
		activity.leftEyeView.setOnTouchListener(null);
		activity.rightEyeView.setOnTouchListener(null);
		activity.leftBlushView.setOnTouchListener(null);
		activity.rightBlushView.setOnTouchListener(null);
		activity.leftEyelashView.setOnTouchListener(null);
		activity.rightEyelashView.setOnTouchListener(null);
		activity.necklaceView.setOnTouchListener(null);
		activity.headbandView.setOnTouchListener(null);
		// Only a dirty face is rolled back to editBitmap; otherwise the face stays as it is.
		if (activity.faceDirty == 1) {
			activity.currentBitmap = activity.editBitmap;
			activity.faceView.setImageBitmap(activity.currentBitmap);
			activity.faceDirty = 0;
		}
	}

}
