/*
 * Click handler that shares the viewed creation to the Facebook app. It checks for a launch intent
 * for that package, inserts the image at imagePath into the MediaStore, and sends an ACTION_SEND
 * intent limited to the package with the share text and the resulting content Uri.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class FacebookShareClickListener implements View.OnClickListener {
    final Activity_MyWorkView view;

    FacebookShareClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
    }

    public void onClick(View v) {
        if (this.view.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.facebook.katana");
            try {
                share.putExtra(Intent.EXTRA_TEXT, this.view.shareText);
                // insertImage copies the file into the media store and returns its content Uri
                // string; it throws FileNotFoundException when the file cannot be opened, which
                // the catch turns into a toast.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.view.getContentResolver(), this.view.imagePath, "I am Happy", "Share happy !")));
                share.setType("image/jpeg");
                // The flag grants the receiving app read permission on the content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.view.startActivity(share);
            } catch (FileNotFoundException ex) {
                Toast.makeText(this.view, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.view, "Facebook App is not Found.", Toast.LENGTH_SHORT).show();
        }
    }
}
