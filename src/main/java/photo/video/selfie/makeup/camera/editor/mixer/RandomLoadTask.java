/*
 * Loads app link items in the background and picks up to three distinct ones at random into
 * fetchedApps. It then signals MainHandler with message 0 on success or 99 on any exception.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

class RandomLoadTask extends AsyncTask<Void, Void, Void> {

	final Activity_Main activity;

	RandomLoadTask(Activity_Main activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void[] v) {
		try {
			activity.fetchAppLinks();
			if (activity.appItems.size() > 0) {
				Random r = new Random();
				activity.fetchedApps = new ArrayList(3);
				activity.randomIndices = new ArrayList(3);
				// Pick up to three distinct random items
				for (int i = 0; i < 3 && i < activity.appItems.size(); i++) {
					// With five items, draws of 2, 2, 4, 1 give [2, 4, 1]: the second 2 is
					// rejected and its slot is tried again. The i < size bound keeps a list of one
					// or two items from looping forever.
					int index = r.nextInt(activity.appItems.size());
					boolean repeated = false;
					if (activity.randomIndices.contains(index)) {
						for (Integer num : activity.randomIndices) {
							if (num == index) {
								i--;
								repeated = true;
								break;
							}
						}
					}
					if (!repeated) {
						activity.randomIndices.add(index);
						MediaLibrary mediaLibrary = (MediaLibrary) activity.appItems.get(index);
						activity.fetchedApps.add(mediaLibrary);
					}
				}
			}
			// Message 0 is sent even when appItems is empty, and in that case fetchedApps is not
			// replaced.
			activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(0));
		} catch (Exception e) {
			activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(99));
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

}
