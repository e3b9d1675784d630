/*
 * Ad listener for the main screen. Closing the ad opens Activity_MyWork and then calls the
 * activity's loadAd; load events are ignored.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class MainAdCallback extends AdListener {

	final Activity_Main activity;

	MainAdCallback(Activity_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent i = new Intent(activity.getApplicationContext(), Activity_MyWork.class);
		activity.startActivity(i);
		activity.loadAd();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onAdLoaded() {

	}

}
