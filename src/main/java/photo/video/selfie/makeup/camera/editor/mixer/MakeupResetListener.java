package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MakeupResetListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupResetListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both bitmaps end up as the same object as originalBitmap.
		activity.editBitmap = activity.currentBitmap = activity.originalBitmap;
		activity.faceView.setImageBitmap(activity.currentBitmap);
		activity.leftEyeView.setImageBitmap(null);
		activity.rightEyeView.setImageBitmap(null);
		activity.leftEyeBackup = activity.leftEyeWorking = null;
		activity.rightEyeBackup = activity.rightEyeWorking = null;
		activity.leftBlushView.setImageBitmap(null);
		activity.rightBlushView.setImageBitmap(null);
		activity.leftBlushBackup = activity.leftBlushWorking = null;
		activity.rightBlushBackup = activity.rightBlushWorking = null;
		activity.leftEyelashView.setImageBitmap(null);
		activity.rightEyelashView.setImageBitmap(null);
		activity.leftEyelashBackup = activity.leftEyelashWorking = null;
		activity.rightEyelashBackup = activity.rightEyelashWorking = null;
		activity.leftEyeState = 0;
		// Dirty makes the next back or cancel redraw the face.
		activity.faceDirty = 1;
		activity.blushState = 0;
		activity.eyelashState = 0;
		// Zero states make the next back for each tool clear its overlay instead of committing it.
		activity.necklaceState = 0;
		activity.headbandState = 0;
		activity.necklaceBackup = activity.necklaceWorking = null;
		activity.headbandBackup = activity.headbandWorking = null;
		activity.necklaceView.setImageBitmap(null);
		activity.headbandView.setImageBitmap(null);
	}

}
