/*
 * On click, calls showSticker with 6 and 16; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool6ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool6ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(6, 16);
	}

}
