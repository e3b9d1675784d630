/*
 * Image loading listener attached to each grid cell load in MyWorkAdapter; every callback is
 * empty, so started, completed, failed and cancelled loads add nothing to what the image loader
 * itself does, such as setting the bitmap.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MyWorkImageLoadListener implements ImageLoadingListener {
    final MyWorkAdapter adapter;

    MyWorkImageLoadListener(MyWorkAdapter myWorkAdapter) {
        this.adapter = myWorkAdapter;
    }

    public void onLoadingStarted(String str, View view) {
    }

    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
    }

    public void onLoadingFailed(String str, View view, FailReason failReason) {
    }

    public void onLoadingCancelled(String str, View view) {
    }
}
