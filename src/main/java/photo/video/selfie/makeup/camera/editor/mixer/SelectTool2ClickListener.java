package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTool2ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTool2ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Forwards tool index 2 to hideSticker. There is one listener class per tool.
        editor.hideSticker(2);
    }
}
