/*
 * On any touch of sticker 0, calls clearStickerImages, then gives slot 0 its square frame and
 * cross icon and brings its layout to the front. There is no action check, so this runs for down,
 * move and up events alike.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.MotionEvent;
import android.view.View;

class EditorStickerTouchListener0 implements View.OnTouchListener
{

	final Activity_Editor editor;

	EditorStickerTouchListener0(Activity_Editor editor)
	{
		this.editor = editor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		editor.clearStickerImages();
		editor.stickerSquareViews[0].setImageDrawable(editor.getResources().getDrawable(R.drawable.square));
		
		editor.stickerCrossButtons[0].setImageDrawable(editor.getResources().getDrawable(R.drawable.stickericon));
		
		editor.stickerLayouts[0].bringToFront();
		editor.mainLayout.invalidate();
		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}

}
