/*
 * Applies the active enhance filter as the seek bar moves and stores the progress for that filter.
 * Brightness and contrast are computed at once and shown. Sharpen is handed to a SharpenTask.
 * Saturation is the fallback when no other flag is set.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.widget.SeekBar;

class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final Activity_Editor editor;
	
	EditorSeekBarListener(Activity_Editor editor)
	{
		this.editor = editor;
	}
	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Checks run in a fixed order: brightness, then contrast, then sharpen, then saturation.
		// If several flags were set, the earliest one wins.
		if(editor.brightnessActive){
			// Each filter starts from baseBitmap, so moving the bar never stacks results.
			editor.currentBitmap = editor.adjustBrightness(editor.baseBitmap, progress);

			editor.brightnessProgress = progress;
			editor.mainImageView.setImageBitmap(editor.currentBitmap);
			return; 
		}else{
			if(editor.contrastActive){
				editor.currentBitmap = editor.adjustContrast(editor.baseBitmap, progress);				

				editor.contrastProgress = progress;
				editor.mainImageView.setImageBitmap(editor.currentBitmap);
				return;
			}

			if (editor.sharpnessActive) {
				editor.sharpnessProgress = progress;
				// The sharpened image is not set here. Each bar movement starts a new task built
				// from the editor's state.
				new SharpenTask(editor).execute();
			} else {
				editor.saturationProgress = progress;
				// saturationProgress is scaled by 256. For example, 128 gives a factor of 0.5.
				final float n = editor.saturationProgress / 256.0f;
				editor.currentBitmap = Activity_Editor.adjustBitmap(editor, editor.baseBitmap, n);
				editor.mainImageView.setImageBitmap(editor.currentBitmap);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
