/*
 * Click handler that hands any click on its view to Activity_MyWorkView.onBackPressed, giving the
 * same result as the system back key.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MyWorkViewBackClickListener implements View.OnClickListener {
    final Activity_MyWorkView view;

    MyWorkViewBackClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.view = activity_MyWorkView;
    }

    public void onClick(View view) {
        this.view.onBackPressed();
    }
}
