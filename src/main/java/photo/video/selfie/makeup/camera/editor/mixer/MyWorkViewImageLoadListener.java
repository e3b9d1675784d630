package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All four callbacks are empty, so no loading event for this view has any effect.
 */
class MyWorkViewImageLoadListener implements com.a.a.b.f.a {
    final Activity_MyWorkView view;

    MyWorkViewImageLoadListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
    }

    public void a(String str, View view) {
    }

    public void a(String str, View view, Bitmap bitmap) {
    }

    public void a(String str, View view, com.a.a.b.a.b failReason) {
    }

    public void b(String str, View view) {
    }
}
