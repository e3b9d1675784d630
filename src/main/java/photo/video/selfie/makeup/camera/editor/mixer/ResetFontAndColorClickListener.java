package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.view.View;

class ResetFontAndColorClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    ResetFontAndColorClickListener(Activity_Editor editor) { this.editor = editor; }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        // hidePanels runs first. The default typeface and color t1 are then applied last to
        // textWatermark.
        editor.hidePanels();
        editor.textWatermark.setTypeface(editor.defaultTypeface);
        editor.textWatermark.setTextColor(editor.getResources().getColor(R.color.t1));
    }
}
