package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Switches the editor to sharpen mode and sets the seek bar for it.
 */
class EditorModeTwoClickListener implements View.OnClickListener
{
	
	final Activity_Editor editor;
	
	EditorModeTwoClickListener(Activity_Editor editor)
	{	
		this.editor = editor;
	}

	
	@Override
	public void onClick(View v) 
	{
		// The filter flags are cleared and sharpen set first, so the nested checks below always
		// end at sharpenLevel.
		editor.primaryFilterActive = false;
		editor.secondaryFilterActive = false;
		editor.sharpenActive = true;
		editor.adjustActive = false;
		// An unset level of 0 starts the bar at 40.
		if(editor.sharpenLevel == 0){
			editor.levelSeekBar.setProgress(40);
		}else{
			if(editor.primaryFilterActive){
				editor.levelSeekBar.setProgress(editor.primaryFilterLevel);
			}else{
				if(editor.secondaryFilterActive){
					editor.levelSeekBar.setProgress(editor.secondaryFilterLevel);
				}else{
					if(editor.sharpenActive){
						editor.levelSeekBar.setProgress(editor.sharpenLevel);
					}else{
						editor.levelSeekBar.setProgress(editor.adjustLevel);
					}
				}
			}
		}
	}

}
