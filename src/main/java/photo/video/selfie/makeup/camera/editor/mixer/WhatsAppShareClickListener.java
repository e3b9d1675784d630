package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class WhatsAppShareClickListener implements View.OnClickListener {
    final Activity_MyWorkView view;

    WhatsAppShareClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
    }

    /**
     * No installed-app check is made first; if the target is missing, ActivityNotFoundException is
     * raised and reported by a toast.
     */
    public void onClick(View v) {
        try {
            Intent whatsappIntent = new Intent("android.intent.action.SEND");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra("android.intent.extra.TEXT", this.view.shareText);
            // The stream is imagePath parsed directly as a Uri, not an entry inserted into the
            // MediaStore.
            whatsappIntent.putExtra("android.intent.extra.STREAM", Uri.parse(this.view.imagePath));
            this.view.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.view, "Whatsapp App is not Found", 0).show();
        } catch (Exception e2) {
            Toast.makeText(this.view, e2.getMessage(), 0).show();
        }
    }
}
