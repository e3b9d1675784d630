package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MakeupCloseListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupCloseListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// reloadFlag is static, so this reset is visible to every Activity_Editor instance.
		Activity_Editor.reloadFlag = 0;
		activity.finish();
	}

}
