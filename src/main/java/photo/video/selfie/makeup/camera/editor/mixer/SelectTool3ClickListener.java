package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class SelectTool3ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    SelectTool3ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // Forwards tool index 3 to hideSticker. There is one listener class per tool.
        editor.hideSticker(3);
    }
}
