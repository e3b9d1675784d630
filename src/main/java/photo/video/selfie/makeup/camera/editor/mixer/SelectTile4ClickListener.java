package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile4ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile4ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Tile 4 passes the same value, 4, as both showSticker arguments.
        editor.showSticker(4, 4);
    }
}
