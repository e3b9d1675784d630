package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTool1ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTool1ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Forwards tool index 1 to hideSticker. There is one listener class per tool.
        editor.hideSticker(1);
    }
}
