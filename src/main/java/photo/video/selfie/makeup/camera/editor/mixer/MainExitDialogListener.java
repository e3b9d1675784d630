/*
 * Handles the main screen's exit dialog. The positive button runs checkPermissions, the negative
 * one requests garbage collection and finishes the activity, and any other button does nothing.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {

	final Activity_Main activity;

	MainExitDialogListener(Activity_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int choice) {
		switch (choice) {
			case DialogInterface.BUTTON_POSITIVE:
				activity.checkPermissions();
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				System.gc();
				activity.finish();
				break;

		}
	}

}
