package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile2ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile2ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Tile 2 passes the same value, 2, as both showSticker arguments.
        editor.showSticker(2, 2);
    }
}
