/*
 * Holds one list row's icon and name views so ThumbnailAdapter can reuse them.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.widget.ImageView;
import android.widget.TextView;

class BottomItemHolder {

	ImageView icon;

	TextView name;

}
