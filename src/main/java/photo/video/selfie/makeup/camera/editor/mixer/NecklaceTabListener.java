/*
 * Enters the necklace tool. It sets currentTool to 4 so that MakeupBackListener commits the
 * necklace, restores the saved necklace bitmap, makes the necklace view draggable and shows its
 * scroller.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class NecklaceTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	NecklaceTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleView.setText("Necklace");
		activity.hideToolScrollers();
		activity.currentTool = 4;
		if (activity.necklaceBackup == null) {
			activity.necklaceBitmap = null;
		} else {
			activity.necklaceBitmap = activity.necklaceBackup;
		}
		activity.necklaceView.setOnTouchListener(new TransformTouchListener());
		activity.necklaceScrollView.setVisibility(View.VISIBLE);
		activity.belowLayout.setVisibility(View.VISIBLE);
	}

}
