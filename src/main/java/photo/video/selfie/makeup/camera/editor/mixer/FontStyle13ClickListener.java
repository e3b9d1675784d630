package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class FontStyle13ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    FontStyle13ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // fonts needs at least 14 entries, or this throws ArrayIndexOutOfBoundsException.
        editor.textWatermark.setTypeface(editor.fonts[13]);
    }
}
