package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class FontStyle0ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    FontStyle0ClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // fonts needs at least 1 entry, or this throws ArrayIndexOutOfBoundsException.
        editor.textWatermark.setTypeface(editor.fonts[0]);
    }
}
