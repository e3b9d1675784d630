package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

/**
 * Only calls hidePanels. Unlike ResetFontAndColorClickListener, it sets no typeface or color
 * here.
 */
class ResetClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    ResetClickListener(Activity_Editor editor) { this.editor = editor; }

    @Override
    public void onClick(View view) { editor.hidePanels(); }
}
