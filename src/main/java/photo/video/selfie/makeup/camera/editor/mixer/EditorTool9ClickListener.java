/*
 * On click, calls showSticker with 9 and 19; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool9ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool9ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(9, 19);
	}

}
