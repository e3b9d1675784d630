/*
 * On click, calls showSticker with 3 and 13; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool3ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool3ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(3, 13);
	}

}
