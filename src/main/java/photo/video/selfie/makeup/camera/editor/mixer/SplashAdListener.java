package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Splash interstitial listener: when the ad closes or fails, goes on to Activity_Main, unless the
 * 10-second fallback already did (it clears adLoaded when it goes on).
 */
class SplashAdListener extends AdListener {

	final SplashScreen activity;

	SplashAdListener(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		goOn();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		goOn();
	}

	private void goOn() {
		if (activity.adLoaded) {
			activity.adLoaded = false;
			activity.startActivity(new Intent(activity, Activity_Main.class));
			activity.finish();
		}
	}

}
