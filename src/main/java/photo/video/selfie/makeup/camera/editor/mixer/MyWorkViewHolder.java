/*
 * Caches one My Work grid cell's image, container layout and title views, kept in the cell's tag.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyWorkViewHolder {
    ImageView image;
    RelativeLayout layout;
    TextView title;
}
