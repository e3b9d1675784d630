package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile7ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile7ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Tile 7 passes the same value, 7, as both showSticker arguments.
        editor.showSticker(7, 7);
    }
}
