/*
 * Leaves the current makeup tool and returns to the bottom menu. Overlays stop reacting to touch
 * and a changed face is redrawn. The overlay of the tool named by currentTool is then either
 * committed to its backup fields or, after a reset, cleared.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MakeupBackListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupBackListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideToolScrollers();
		activity.bottomScrollView.setVisibility(View.VISIBLE);
		activity.intensitySeekBar.setVisibility(View.GONE);
		// Detaching every touch listener keeps the overlays fixed once no tool is active.
		activity.leftEyeView.setOnTouchListener(null);
		activity.rightEyeView.setOnTouchListener(null);
		activity.leftEyebrowView.setOnTouchListener(null);
		activity.rightEyebrowView.setOnTouchListener(null);
		activity.leftEyelashView.setOnTouchListener(null);
		activity.rightEyelashView.setOnTouchListener(null);
		activity.necklaceView.setOnTouchListener(null);
		activity.headsetView.setOnTouchListener(null);
		// Unlike MakeupCancelListener, this keeps and shows the current resultBitmap instead of
		// rolling it back.
		if (activity.faceDirty == 1) {
			activity.previewView.setImageBitmap(activity.resultBitmap);
			activity.faceDirty = 0;
		}
		// Each branch resets currentTool to 0, so a second back press commits nothing.
		if (activity.currentTool == 1) {
			activity.currentTool = 0;
			// A state of 0, set by MakeupResetListener, makes the first back after a reset clear
			// both views and set the state to 1. Later backs save the working bitmaps as backups
			// and display them.
			if (activity.leftEyeState == 0) {
				activity.leftEyeState = 1;
				activity.leftEyeView.setImageBitmap(null);
				activity.rightEyeView.setImageBitmap(null);
			} else {
				activity.leftEyeBackup = activity.eyeshadowLeftBitmap;
				activity.rightEyeBackup = activity.eyeshadowRightBitmap;
				activity.leftEyeView.setImageBitmap(activity.eyeshadowLeftBitmap);
				activity.rightEyeView.setImageBitmap(activity.eyeshadowRightBitmap);
			}
		} else if (activity.currentTool == 2) {
			activity.currentTool = 0;
			if (activity.blushState == 0) {
				activity.blushState = 1;
				activity.leftEyebrowView.setImageBitmap(null);
				activity.rightEyebrowView.setImageBitmap(null);
			} else {
				activity.leftBlushBackup = activity.eyebrowRightBitmap;
				activity.rightBlushBackup = activity.eyebrowLeftBitmap;
				activity.leftEyebrowView.setImageBitmap(activity.eyebrowRightBitmap);
				activity.rightEyebrowView.setImageBitmap(activity.eyebrowLeftBitmap);
			}
		} else if (activity.currentTool == 3) {
			activity.currentTool = 0;
			if (activity.eyelashState == 0) {
				activity.eyelashState = 1;
				activity.leftEyelashView.setImageBitmap(null);
				activity.rightEyelashView.setImageBitmap(null);
			} else {
				// The crossed names pair with EyelashTabListener, which reads leftEyelashBackup
				// into lashRightBitmap.
				activity.leftEyelashBackup = activity.lashRightBitmap;
				activity.rightEyelashBackup = activity.lashLeftBitmap;
				activity.leftEyelashView.setImageBitmap(activity.lashRightBitmap);
				activity.rightEyelashView.setImageBitmap(activity.lashLeftBitmap);
			}
		} else if (activity.currentTool == 4) {
			activity.currentTool = 0;
			// The necklace and headband follow the same state rule, with one view each.
			if (activity.necklaceState == 0) {
				activity.necklaceState = 1;
				activity.necklaceView.setImageBitmap(null);
			} else {
				activity.necklaceBackup = activity.necklaceBitmap;
				activity.necklaceView.setImageBitmap(activity.necklaceBitmap);
			}
		} else if (activity.currentTool == 5) {
			activity.currentTool = 0;
			if (activity.headbandState == 0) {
				activity.headbandState = 1;
				activity.headsetView.setImageBitmap(null);
			} else {
				activity.headbandBackup = activity.headbandBitmap;
				activity.headsetView.setImageBitmap(activity.headbandBitmap);
			}
		}
	}

}
