/*
 * On click, calls showSticker with 5 and 15; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool5ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool5ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(5, 15);
	}

}
