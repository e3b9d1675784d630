/*
 * Marks sticker slot 5 as the chosen one on touch: after clearStickerImages, it gives slot 5 the
 * square frame and sticker icon, raises its layout above its siblings and redraws mainLayout.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.MotionEvent;
import android.view.View;

class SlotTouch5Listener implements View.OnTouchListener {
    final Activity_Editor editor;

    SlotTouch5Listener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        editor.clearStickerImages();
        editor.stickerSquareViews[5].setImageDrawable(editor.getResources().getDrawable(R.drawable.square));
        editor.stickerCrossButtons[5].setImageDrawable(editor.getResources().getDrawable(R.drawable.stickericon));
        editor.stickerLayouts[5].bringToFront();
        editor.mainLayout.invalidate();

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
