/*
 * Sticker picker tile handler that passes fixed sticker and slot numbers straight to
 * Activity_Editor.showSticker.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile5ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile5ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Picker tile 8 shows sticker 8 in slot 8.
        editor.showSticker(8, 8);
    }
}
