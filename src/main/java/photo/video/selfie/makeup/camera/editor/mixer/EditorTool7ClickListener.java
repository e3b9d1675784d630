/*
 * On click, calls showSticker with 7 and 17; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool7ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool7ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(7, 17);
	}

}
