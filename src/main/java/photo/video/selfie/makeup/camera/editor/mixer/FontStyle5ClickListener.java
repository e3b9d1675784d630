package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class FontStyle5ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    FontStyle5ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // fonts needs at least 6 entries, or this throws ArrayIndexOutOfBoundsException.
        editor.textWatermark.setTypeface(editor.fonts[5]);
    }
}
