/*
 * Holds one exit-list row's logo image and name text views, cached in the row's tag.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.widget.ImageView;
import android.widget.TextView;

class ExitItemViewHolder {
    ImageView image;
    TextView title;
}
