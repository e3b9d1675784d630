/*
 * On click, calls showSticker with 2 and 12; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool2ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool2ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(2, 12);
	}

}
