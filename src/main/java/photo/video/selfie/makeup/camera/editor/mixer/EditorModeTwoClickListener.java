/*
 * On click, makes sharpen the active enhance filter and moves the enhance seek bar to the saved
 * sharpen value, or to 40 when none is saved yet (0).
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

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
		// end at sharpnessProgress.
		editor.brightnessActive = false;
		editor.contrastActive = false;
		editor.sharpnessActive = true;
		editor.saturationActive = false;
		// With sharpnessProgress 0 the bar goes to 40. If that changes the bar, the seek bar
		// listener stores 40 and starts a SharpenTask.
		if(editor.sharpnessProgress == 0){
			editor.enhanceSeekBar.setProgress(40);
		}else{
			if(editor.brightnessActive){
				editor.enhanceSeekBar.setProgress(editor.brightnessProgress);
			}else{
				if(editor.contrastActive){
					editor.enhanceSeekBar.setProgress(editor.contrastProgress);
				}else{
					if(editor.sharpnessActive){
						editor.enhanceSeekBar.setProgress(editor.sharpnessProgress);
					}else{
						editor.enhanceSeekBar.setProgress(editor.saturationProgress);
					}
				}
			}
		}
	}

}
