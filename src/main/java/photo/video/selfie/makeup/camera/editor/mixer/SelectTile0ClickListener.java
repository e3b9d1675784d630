package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile0ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile0ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Tile 0 passes the same value, 0, as both showSticker arguments.
        editor.showSticker(0, 0);
    }
}
