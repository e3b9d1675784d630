/*
 * Enters the eye color tool. Seek bar changes go to eye scaling, both eye views become draggable,
 * saved eyeshadow bitmaps are restored, and the alpha bar, intensity bar and eye scroller are
 * shown.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EyeColorTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	EyeColorTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleView.setText("EyeColor");
		activity.eyeColorMode = true;
		activity.activeTool = 1;
		activity.hideToolScrollers();
		activity.currentTool = 1;
		// Progress above the new max of 50 is replaced with 10, which MakeupSeekBarListener turns
		// into a scale of 1.0; for example, 200 left over from the lip tool becomes 10. Because
		// activeTool is already 1, this change reaches scaleEyes.
		if (activity.intensitySeekBar.getProgress() > 50) {
			activity.intensitySeekBar.setProgress(10);
		}
		activity.intensitySeekBar.setMax(50);
		activity.leftEyeView.setOnTouchListener(new TransformTouchListener());
		activity.rightEyeView.setOnTouchListener(new TransformTouchListener());
		// When either backup exists, both are copied, so a side with no backup stays null.
		if (activity.leftEyeBackup == null && activity.rightEyeBackup == null) {
			activity.eyeshadowLeftBitmap = activity.eyeshadowRightBitmap = null;
		} else {
			activity.eyeshadowLeftBitmap = activity.leftEyeBackup;
			activity.eyeshadowRightBitmap = activity.rightEyeBackup;
		}
		activity.alphaSeekBar.setVisibility(View.VISIBLE);
		activity.intensitySeekBar.setVisibility(View.VISIBLE);
		activity.eyeScrollView.setVisibility(View.VISIBLE);
		activity.belowLayout.setVisibility(View.VISIBLE);
	}

}
