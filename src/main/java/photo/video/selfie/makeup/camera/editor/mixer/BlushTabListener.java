/*
 * Switches the makeup screen to the blush tool. It sets the title and the mode flags, hides the
 * other tool scrollers, then shows the blush scroller and the lower panel.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class BlushTabListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	BlushTabListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleView.setText("Blush");
		activity.blushMode = true;
		activity.eyeColorMode = false;
		activity.hideToolScrollers();
		activity.blushScrollView.setVisibility(View.VISIBLE);
		activity.belowLayout.setVisibility(View.VISIBLE);
	}

}
