/*
 * Shares the saved image to the Instagram app. If that package has a launch intent, the image at
 * imagePath is added to the media store and its content URI is sent with shareText in a send
 * intent. Otherwise a toast reports that the app is missing.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class InstagramShareListener implements android.view.View.OnClickListener {

	final Activity_Final_Share activity;

	InstagramShareListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PackageManager pm = activity.getPackageManager();
		if (pm.getLaunchIntentForPackage("com.instagram.android") != null) {
			Intent instagramIntent = new Intent();
			instagramIntent.setAction(Intent.ACTION_SEND);
			instagramIntent.setPackage("com.instagram.android");
			try {
				instagramIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
				// insertImage copies the file at imagePath into the media store on every click and
				// returns the new entry's URI string. A missing file raises FileNotFoundException,
				// whose message is shown as a toast.
				instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.imagePath, "I am Happy", "Share happy !")));
				instagramIntent.setType("image/jpeg");
				// FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
				// content URI.
				instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				activity.startActivity(instagramIntent);
			} catch (FileNotFoundException fe) {
				Toast.makeText(activity, fe.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "Instagram App is not Found.", Toast.LENGTH_SHORT).show();
		}
	}

}
