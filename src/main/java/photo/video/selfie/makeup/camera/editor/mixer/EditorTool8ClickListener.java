/*
 * On click, calls showSticker with 8 and 18; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool8ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool8ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(8, 18);
	}

}
