package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Switches the editor to adjust mode and sets the seek bar for it.
 */
class EditorModeOneClickListener implements View.OnClickListener
{
	
	final Activity_Editor editor;
	
	EditorModeOneClickListener(Activity_Editor editor)
	{	
		this.editor = editor;
	}

	
	@Override
	public void onClick(View v) 
	{
		// All other flags are cleared first, so the nested checks below always end at adjustLevel.
		editor.primaryFilterActive = false;
		editor.secondaryFilterActive = false;
		editor.sharpenActive = false;
		editor.adjustActive = true;
		// An unset level of 0 starts the bar at 40.
		if(editor.adjustLevel == 0){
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
