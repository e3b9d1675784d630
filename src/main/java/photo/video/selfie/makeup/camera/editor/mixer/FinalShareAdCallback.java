/*
 * Ad listener for the final share screen. When the ad closes, it opens Activity_Main and finishes
 * this screen; load success and load failure do nothing.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class FinalShareAdCallback extends AdListener {

	final Activity_Final_Share activity;

	FinalShareAdCallback(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent intent = new Intent(activity, Activity_Main.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onAdLoaded() {

	}

}
