/*
 * Sends a click to the editor's onBackPressed, so it behaves exactly like the system back key.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorBackClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorBackClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.onBackPressed();
	}

}
