package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class FacebookShareListener implements android.view.View.OnClickListener {

	final Activity_Final_Share activity;

	FacebookShareListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PackageManager pm = activity.getPackageManager();
		// The app is probed first, so building the share and inserting into MediaStore happen only
		// when it is installed.
		if (pm.getLaunchIntentForPackage("com.facebook.katana") != null) {
			Intent facebookIntent = new Intent();
			facebookIntent.setAction("android.intent.action.SEND");
			facebookIntent.setPackage("com.facebook.katana");
			try {
				facebookIntent.putExtra("android.intent.extra.TEXT", activity.shareText);
				// Every click adds another copy of the image to the MediaStore; the content URI it
				// returns is what is shared.
				facebookIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.imagePath, "I am Happy", "Share happy !")));
				facebookIntent.setType("image/jpeg");
				// 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
				// content URI.
				facebookIntent.addFlags(1);
				activity.startActivity(facebookIntent);
			} catch (FileNotFoundException fe) {
				Toast.makeText(activity, fe.getMessage(), 0).show();
			}
		} else {
			Toast.makeText(activity, "Facebook App is not Found.", 0).show();
		}
	}

}
