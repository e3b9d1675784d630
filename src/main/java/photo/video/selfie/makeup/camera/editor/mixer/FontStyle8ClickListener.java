package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class FontStyle8ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    FontStyle8ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // fonts needs at least 9 entries, or this throws ArrayIndexOutOfBoundsException.
        editor.textWatermark.setTypeface(editor.fonts[8]);
    }
}
