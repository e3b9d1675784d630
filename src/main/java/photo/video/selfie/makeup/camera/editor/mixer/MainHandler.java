/*
 * Receives results from RandomLoadTask and shows the fetched app links.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final Activity_Main activity;

	MainHandler(Activity_Main activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Only message 0 is handled, and only when the list is nonempty; message 99, sent on
			// failure, does nothing.
			case 0:
				if (activity.fetchedApps.size() > 0) {
					activity.showAppLinks(activity.fetchedApps);
				}
				break;
		}
	}

}
