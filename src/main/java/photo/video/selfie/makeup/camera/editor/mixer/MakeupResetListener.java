/*
 * Returns the makeup screen to the original photo. The face bitmaps point back to originalBitmap,
 * and every overlay, working bitmap and backup is cleared.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MakeupResetListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupResetListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both workingBitmap and resultBitmap reference originalBitmap, so a later cancel also
		// shows the original.
		activity.workingBitmap = activity.resultBitmap = activity.originalBitmap;
		activity.previewView.setImageBitmap(activity.resultBitmap);
		activity.leftEyeView.setImageBitmap(null);
		activity.rightEyeView.setImageBitmap(null);
		activity.leftEyeBackup = activity.eyeshadowLeftBitmap = null;
		activity.rightEyeBackup = activity.eyeshadowRightBitmap = null;
		activity.leftEyebrowView.setImageBitmap(null);
		activity.rightEyebrowView.setImageBitmap(null);
		activity.leftBlushBackup = activity.eyebrowRightBitmap = null;
		activity.rightBlushBackup = activity.eyebrowLeftBitmap = null;
		activity.leftEyelashView.setImageBitmap(null);
		activity.rightEyelashView.setImageBitmap(null);
		activity.leftEyelashBackup = activity.lashRightBitmap = null;
		activity.rightEyelashBackup = activity.lashLeftBitmap = null;
		// States of 0 make the next back press for each tool clear its view instead of saving it.
		// A faceDirty of 1 makes back or cancel redraw the face.
		activity.leftEyeState = 0;
		activity.faceDirty = 1;
		activity.blushState = 0;
		activity.eyelashState = 0;
		activity.necklaceState = 0;
		activity.headbandState = 0;
		activity.necklaceBackup = activity.necklaceBitmap = null;
		activity.headbandBackup = activity.headbandBitmap = null;
		activity.necklaceView.setImageBitmap(null);
		activity.headsetView.setImageBitmap(null);
	}

}
