/*
 * On click, calls the editor's showSticker with 0 and 10; the second argument is the first plus
 * ten.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class EditorTool0ClickListener implements View.OnClickListener
{
	
	final Activity_Editor editor;
	
	EditorTool0ClickListener(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.showSticker(0, 10);
	}

}
