/*
 * Ad listener for the makeup screen. It finishes the activity when the ad closes and ignores load
 * success and failure.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import com.google.android.gms.ads.AdListener;

class MakeupAdCallback extends AdListener {

	final Activity_Makeup activity;

	MakeupAdCallback(Activity_Makeup activity) {
		this.activity = activity;
	}

	/**
	 * When onAdClosed is invoked, this screen closes.
	 */
	@Override
	public void onAdClosed() {
		activity.finish();
	}

	@Override
	public void onAdFailedToLoad(int error) {

	}

	@Override
	public void onAdLoaded() {

	}

}
