package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback is empty, so no thumbnail loading outcome triggers anything in the adapter.
 */
class MyWorkImageLoadListener implements com.a.a.b.f.a {
    final MyWorkAdapter adapter;

    MyWorkImageLoadListener(MyWorkAdapter myWorkAdapter) {
        this.adapter = myWorkAdapter;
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
