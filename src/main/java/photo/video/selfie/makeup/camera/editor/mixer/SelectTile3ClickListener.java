package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTile3ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTile3ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Tile 3 passes the same value, 3, as both showSticker arguments.
        editor.showSticker(3, 3);
    }
}
