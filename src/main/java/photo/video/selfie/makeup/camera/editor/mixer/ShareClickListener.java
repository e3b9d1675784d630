/*
 * Share button of the My Work viewer: reads the viewer's imagePath and shareText and sends them
 * through the system chooser, the same intent Activity_Final_Share.shareImage builds.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class ShareClickListener implements View.OnClickListener {
    final Activity_MyWorkView view;

    ShareClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
    }

    /**
     * Shares the image with the share text through the system chooser.
     */
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        try {
            share.putExtra(Intent.EXTRA_TEXT, this.view.shareText);
            // insertImage copies the file into the media store and returns a content URI string; a
            // missing file throws FileNotFoundException.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.view.getContentResolver(), this.view.imagePath, "I am Happy", "Share happy !")));
            share.setType("image/jpeg");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.view.startActivity(Intent.createChooser(share, "Share Image"));
        } catch (FileNotFoundException ex) {
            // The exception message is the only feedback, and no chooser opens.
            Toast.makeText(this.view, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
