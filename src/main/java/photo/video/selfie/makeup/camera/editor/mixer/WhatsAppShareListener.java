/*
 * Sends the image to the WhatsApp package with shareText in a send intent. imagePath is parsed
 * straight into a URI, with no media store copy as in the other share listeners.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class WhatsAppShareListener implements android.view.View.OnClickListener {

	final Activity_Final_Share activity;

	WhatsAppShareListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
			whatsAppIntent.setPackage("com.whatsapp");
			whatsAppIntent.setType("image/*");
			whatsAppIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
			whatsAppIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.imagePath));
			// startActivity throws ActivityNotFoundException when no installed activity matches
			// the intent's package. Any other failure shows its own message.
			activity.startActivity(whatsAppIntent);
		} catch (ActivityNotFoundException nfe) {
			Toast.makeText(activity, "Whatsapp App is not Found", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
