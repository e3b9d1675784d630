package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile1ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile1ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Tile 1 passes the same value, 1, as both showSticker arguments.
        editor.showSticker(1, 1);
    }
}
