/*
 * On click, applies color t1 to textWatermark, the same color ResetFontAndColorClickListener sets,
 * but without calling hidePanels or restoring the default typeface.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.view.View;

class TextColor1ClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    TextColor1ClickListener(Activity_Editor editor) { this.editor = editor; }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        editor.textWatermark.setTextColor(editor.getResources().getColor(R.color.t1));
    }
}
