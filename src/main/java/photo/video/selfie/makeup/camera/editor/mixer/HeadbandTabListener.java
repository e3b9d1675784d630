/*
 * Enters the headband tool. It sets currentTool to 5 so that MakeupBackListener commits the
 * headband, restores the saved headband bitmap, makes the headband view draggable and shows its
 * scroller.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class HeadbandTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	HeadbandTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleView.setText("Headband");
		activity.hideToolScrollers();
		activity.currentTool = 5;
		if (activity.headbandBackup == null) {
			activity.headbandBitmap = null;
		} else {
			activity.headbandBitmap = activity.headbandBackup;
		}
		activity.headsetView.setOnTouchListener(new TransformTouchListener());
		activity.headScrollView.setVisibility(View.VISIBLE);
		activity.belowLayout.setVisibility(View.VISIBLE);
	}

}
