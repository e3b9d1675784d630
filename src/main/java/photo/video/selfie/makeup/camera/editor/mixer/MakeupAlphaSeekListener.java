/*
 * Applies the alpha bar's raw progress to both eye overlays so they stay matched. fromUser is
 * ignored, so programmatic changes apply too.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.widget.SeekBar;

class MakeupAlphaSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	final Activity_Makeup activity;

	MakeupAlphaSeekListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int alpha, boolean fromUser) {
		activity.leftEyeView.setAlpha(alpha);
		activity.rightEyeView.setAlpha(alpha);
	}

}
