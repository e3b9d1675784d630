package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EyeColorTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	EyeColorTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleText.setText("EyeColor");
		activity.eyeColorMode = true;
		activity.activeTool = 1;
		activity.resetTools();
		activity.currentTool = 1;
		// The progress is brought to 10 before the max drops to 50, so it never sits above the new
		// max.
		if (activity.strengthBar.getProgress() > 50) {
			activity.strengthBar.setProgress(10);
		}
		activity.strengthBar.setMax(50);
		activity.leftEyeView.setOnTouchListener(new TransformTouchListener());
		activity.rightEyeView.setOnTouchListener(new TransformTouchListener());
		// Working bitmaps come from the backups unless both are null.
		if (activity.leftEyeBackup == null && activity.rightEyeBackup == null) {
			activity.leftEyeWorking = activity.rightEyeWorking = null;
		} else {
			activity.leftEyeWorking = activity.leftEyeBackup;
			activity.rightEyeWorking = activity.rightEyeBackup;
		}
		activity.strengthLabel.setVisibility(0);
		activity.strengthBar.setVisibility(0);
		activity.eyeColorControls.setVisibility(0);
		activity.controlPanel.setVisibility(0);
	}

}
