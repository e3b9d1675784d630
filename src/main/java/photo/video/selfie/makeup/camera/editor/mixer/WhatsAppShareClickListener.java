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

    public void onClick(View v) {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, this.view.shareText);
            // Here the path is parsed straight into a Uri rather than first being inserted into
            // the MediaStore as the Facebook and Instagram handlers do.
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(this.view.imagePath));
            this.view.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.view, "Whatsapp App is not Found", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            Toast.makeText(this.view, e2.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
