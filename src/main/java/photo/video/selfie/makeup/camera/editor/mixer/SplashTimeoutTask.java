/*
 * Leaves the splash for Activity_Main at most once, guarded by the splash's adLoaded flag.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

/**
 * The splash's 10-second fallback: goes on to Activity_Main unless SplashAdListener already did
 * (it clears adLoaded when it goes on).
 */
class SplashTimeoutTask implements Runnable {

	final SplashScreen activity;

	SplashTimeoutTask(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does nothing unless adLoaded is true, and clears it before starting, so any later call
		// is a no-op.
		if (activity.adLoaded) {
			activity.adLoaded = false;
			activity.startActivity(new Intent(activity, Activity_Main.class));
			activity.finish();
		}
	}

}
