/*
 * Routes intensity bar changes to the tool chosen by activeTool. Tools 1 to 3 scale the eye,
 * eyebrow or lash overlays, and tool 4 redraws the lipstick.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.PointF;
import android.widget.SeekBar;

class MakeupSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	final Activity_Makeup activity;

	MakeupSeekBarListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Stores the final progress as lipAlpha, whatever tool is active.
		activity.lipAlpha = activity.intensitySeekBar.getProgress();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (activity.activeTool == 1) {
			// Progress is divided by 10 for both axes about point (0, 0). With a max of 50,
			// progress 25 gives a scale of 2.5 and the top of the bar gives 5.0.
			activity.scaleEyes(progress / 10.0F, progress / 10.0F, new PointF(0.0F, 0.0F));
		} else if (activity.activeTool == 2) {
			activity.scaleEyebrows(progress / 10.0F, progress / 10.0F, new PointF(0.0F, 0.0F));
		} else if (activity.activeTool == 3) {
			activity.scaleLashes(progress / 10.0F, progress / 10.0F, new PointF(0.0F, 0.0F));
		} else if (activity.activeTool == 4) {
			activity.lipAlpha = progress;
			activity.drawLipstick(activity.selectedColor, activity.lipAlpha);
		}
	}

}
