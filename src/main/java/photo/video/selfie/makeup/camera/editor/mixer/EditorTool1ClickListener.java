/*
 * On click, calls the editor's showSticker with 1 and 11; the second argument is the first plus
 * ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool1ClickListener implements View.OnClickListener
{
	
	final Activity_Editor editor;
	
	EditorTool1ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(1, 11);
	}

}
