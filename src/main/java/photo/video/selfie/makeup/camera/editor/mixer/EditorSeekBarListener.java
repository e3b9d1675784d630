package photo.video.selfie.makeup.camera.editor.mixer;

import android.widget.SeekBar;

/**
 * Sends seek bar progress to the active mode. Checks run in order: primary, secondary, sharpen,
 * then adjust.
 */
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
		if(editor.primaryFilterActive){
			// Each filter starts from sourceBitmap, so moving the bar never stacks results.
			editor.editedBitmap = editor.applyPrimaryFilter(editor.sourceBitmap, progress);

			editor.primaryFilterLevel = progress;
			editor.previewImage.setImageBitmap(editor.editedBitmap);
			return; 
		}else{
			if(editor.secondaryFilterActive){
				editor.editedBitmap = editor.applySecondaryFilter(editor.sourceBitmap, progress);				

				editor.secondaryFilterLevel = progress;
				editor.previewImage.setImageBitmap(editor.editedBitmap);
				return;
			}

			if (editor.sharpenActive) {
				editor.sharpenLevel = progress;
				// The level is stored before the task starts, and the work runs in SharpenTask.
				new SharpenTask(editor).execute(new Void[0]);
			} else {
				// adjustLevel is scaled by 256. For example, 128 gives a factor of 0.5.
				final float n = editor.adjustLevel / 256.0f;
				editor.editedBitmap = Activity_Editor.adjustBitmap(editor, editor.sourceBitmap, n);
				editor.adjustLevel = progress;
				editor.previewImage.setImageBitmap(editor.editedBitmap);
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
