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
        // A missing app is detected by the absence of a launch intent and reported by a toast, not
        // by an exception.
        if (this.view.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");
            share.setPackage("com.facebook.katana");
            try {
                share.putExtra("android.intent.extra.TEXT", this.view.shareText);
                // Each tap inserts another MediaStore copy of the file; the content Uri returned
                // by insertImage becomes the shared stream.
                share.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(this.view.getContentResolver(), this.view.imagePath, "I am Happy", "Share happy !")));
                share.setType("image/jpeg");
                // Flag 1 grants the receiving app read permission on the content Uri.
                share.addFlags(1);
                this.view.startActivity(share);
            } catch (FileNotFoundException ex) {
                Toast.makeText(this.view, ex.getMessage(), 0).show();
            }
        } else {
            Toast.makeText(this.view, "Facebook App is not Found.", 0).show();
        }
    }
}
