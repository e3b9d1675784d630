package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTool0ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTool0ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Forwards tool index 0 to hideSticker. There is one listener class per tool.
        editor.hideSticker(0);
    }
}
