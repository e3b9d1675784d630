/*
 * On any touch of sticker 1, calls clearStickerImages, then gives slot 1 its square frame and
 * cross icon and raises its layout. It runs for every touch event type.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.MotionEvent;
import android.view.View;

class EditorStickerTouchListener1 implements View.OnTouchListener
{

	final Activity_Editor editor;

	EditorStickerTouchListener1(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		editor.clearStickerImages();
		editor.stickerSquareViews[1].setImageDrawable(editor.getResources().getDrawable(R.drawable.square));
		
		editor.stickerCrossButtons[1].setImageDrawable(editor.getResources().getDrawable(R.drawable.stickericon));
		
		editor.stickerLayouts[1].bringToFront();
		editor.mainLayout.invalidate();
		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}

}
