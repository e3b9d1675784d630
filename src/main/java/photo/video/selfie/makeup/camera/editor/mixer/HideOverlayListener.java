/*
 * Hides the overlay on click. INVISIBLE keeps the view's layout space, and overlayBitmap stays set
 * until another overlay is picked.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class HideOverlayListener implements View.OnClickListener {
    final Activity_Editor activity;

    HideOverlayListener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.overlayImageView.setVisibility(View.INVISIBLE);
    }
}
