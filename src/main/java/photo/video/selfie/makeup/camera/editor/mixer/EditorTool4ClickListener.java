/*
 * On click, calls showSticker with 4 and 14; the second argument is the first plus ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool4ClickListener implements View.OnClickListener
{

	final Activity_Editor editor;

	EditorTool4ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(4, 14);
	}

}
