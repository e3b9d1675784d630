/*
 * Enters the lip tool. It sets activeTool to 4 so that intensity changes repaint the lipstick,
 * widens the intensity bar and shows the lip scroller.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class LipTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	LipTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleView.setText("Lip");
		// A max of 240 matches the raw progress that drawLipstick receives.
		activity.intensitySeekBar.setMax(240);
		activity.hideToolScrollers();
		// Unlike the eye tabs, this tab leaves currentTool unchanged.
		activity.activeTool = 4;
		activity.intensitySeekBar.setVisibility(View.VISIBLE);
		activity.lipScrollView.setVisibility(View.VISIBLE);
		activity.belowLayout.setVisibility(View.VISIBLE);
	}

}
