/*
 * Image loading listener for the final share screen. All four of its callbacks have empty bodies,
 * so the start, failure, completion and cancellation of a load trigger nothing here.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FinalShareAdListener implements ImageLoadingListener {

	final Activity_Final_Share activity;

	FinalShareAdListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String s, View view) {

	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap b) {

	}

	@Override
	public void onLoadingCancelled(String s, View view) {

	}

}
