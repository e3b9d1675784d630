/*
 * Enters the eyelash tool. It caps the intensity bar at 50, makes both lash views draggable,
 * restores lash bitmaps saved by MakeupBackListener, and shows the lash scroller and the lower
 * panel.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EyelashTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	EyelashTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Progress above 50 is reset to 10 before the max shrinks, so a value like 200 from the
		// lip tool becomes 10, a scale of 1.0.
		if (activity.intensitySeekBar.getProgress() > 50) {
			activity.intensitySeekBar.setProgress(10);
		}
		activity.intensitySeekBar.setMax(50);
		activity.hideToolScrollers();
		activity.currentTool = 3;
		// activeTool 3 sends seek changes to scaleLashes; currentTool 3 selects the eyelash
		// branch on back.
		activity.activeTool = 3;
		activity.titleView.setText("Eyelash");
		if (activity.leftEyelashBackup == null && activity.rightEyelashBackup == null) {
			activity.lashRightBitmap = null;
			activity.lashLeftBitmap = null;
		} else {
			// The crossed assignments mirror MakeupBackListener, which saves lashRightBitmap into
			// leftEyelashBackup, so each bitmap returns to its own field.
			activity.lashRightBitmap = activity.leftEyelashBackup;
			activity.lashLeftBitmap = activity.rightEyelashBackup;
		}
		activity.intensitySeekBar.setVisibility(View.VISIBLE);
		activity.leftEyelashView.setOnTouchListener(new TransformTouchListener());
		activity.rightEyelashView.setOnTouchListener(new TransformTouchListener());
		activity.eyelashScrollView.setVisibility(View.VISIBLE);
		activity.belowLayout.setVisibility(View.VISIBLE);
	}

}
