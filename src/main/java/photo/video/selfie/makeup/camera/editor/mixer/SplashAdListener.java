/*
 * Routes both ad outcomes into SplashTimeoutTask.run, so a single adLoaded check decides whether
 * the splash moves on.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import com.google.android.gms.ads.AdListener;

/**
 * Splash interstitial listener: when the ad closes or fails, goes on to Activity_Main the way the
 * 10-second fallback does, so whichever comes first goes on and the other does nothing.
 */
class SplashAdListener extends AdListener {

	final SplashScreen activity;

	SplashAdListener(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		new SplashTimeoutTask(activity).run();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// A failed load moves on at once instead of waiting for the timer.
		new SplashTimeoutTask(activity).run();
	}

}
