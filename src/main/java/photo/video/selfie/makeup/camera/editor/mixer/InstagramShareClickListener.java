/*
 * Click handler that shares the viewed creation to the Instagram app, showing a toast instead when
 * no launch intent exists for that package. The file at imagePath is inserted into the MediaStore
 * and its content Uri is sent with the share text in an ACTION_SEND intent limited to Instagram.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class InstagramShareClickListener implements View.OnClickListener {
    final Activity_MyWorkView view;

    InstagramShareClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
    }

    public void onClick(View v) {
        if (this.view.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            try {
                share.putExtra(Intent.EXTRA_TEXT, this.view.shareText);
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.view.getContentResolver(), this.view.imagePath, "I am Happy", "Share happy !")));
                share.setType("image/jpeg");
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                // shared Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.view.startActivity(share);
            } catch (FileNotFoundException ex) {
                // Reached when insertImage cannot open the file at imagePath; the exception
                // message is shown and no share intent is started.
                Toast.makeText(this.view, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.view, "Instagram App is not Found.", Toast.LENGTH_SHORT).show();
        }
    }
}
