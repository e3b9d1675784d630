/*
 * On click, resolves color resource t5 through the editor's Resources and applies it to
 * textWatermark, leaving its typeface and the panels as they are.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.view.View;

class TextColor5ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    TextColor5ClickListener(Activity_Editor editor) { this.editor = editor; }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        editor.textWatermark.setTextColor(editor.getResources().getColor(R.color.t5));
    }
}
