/*
 * Abandons the current tool. It hides the tool scrollers, shows the bottom menu and detaches every
 * overlay touch listener, and only a changed face is reverted.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MakeupCancelListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupCancelListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideToolScrollers();
		activity.bottomScrollView.setVisibility(View.VISIBLE);
		// Overlay bitmaps and backups are not touched, so overlays placed earlier stay visible.
		activity.leftEyeView.setOnTouchListener(null);
		activity.rightEyeView.setOnTouchListener(null);
		activity.leftEyebrowView.setOnTouchListener(null);
		activity.rightEyebrowView.setOnTouchListener(null);
		activity.leftEyelashView.setOnTouchListener(null);
		activity.rightEyelashView.setOnTouchListener(null);
		activity.necklaceView.setOnTouchListener(null);
		activity.headsetView.setOnTouchListener(null);
		// Only a dirty face is rolled back to workingBitmap; otherwise the face stays as it is.
		if (activity.faceDirty == 1) {
			activity.resultBitmap = activity.workingBitmap;
			activity.previewView.setImageBitmap(activity.resultBitmap);
			activity.faceDirty = 0;
		}
	}

}
