package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback has an empty body, so all load events from this source are ignored.
 */
class FinalShareAdListener implements com.a.a.b.f.a {

	final Activity_Final_Share activity;

	FinalShareAdListener(Activity_Final_Share activity) {
		this.activity = activity;
	}

	@Override
	public void a(String s, View view) {

	}

	@Override
	public void a(String s, View view, com.a.a.b.a.b enumInstance) {

	}

	@Override
	public void a(String s, View view, Bitmap b) {

	}

	@Override
	public void b(String s, View view) {

	}

}
