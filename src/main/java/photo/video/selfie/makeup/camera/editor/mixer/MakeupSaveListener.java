/*
 * Starts a new ApplyEffectTask on each click, since an AsyncTask instance can execute only once.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MakeupSaveListener implements android.view.View.OnClickListener {

	final Activity_Makeup activity;

	MakeupSaveListener(Activity_Makeup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ApplyEffectTask(activity).execute();
	}

}
