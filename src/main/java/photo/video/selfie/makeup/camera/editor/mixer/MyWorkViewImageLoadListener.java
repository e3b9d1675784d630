/*
 * Image loading listener bound to Activity_MyWorkView with four empty callbacks; wherever it is
 * passed, started, completed, failed and cancelled loads trigger no extra work beyond the image
 * loader's own display.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MyWorkViewImageLoadListener implements ImageLoadingListener {
    final Activity_MyWorkView view;

    MyWorkViewImageLoadListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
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
