/*
 * Click handler that forwards any click to Activity_MyWork.onBackPressed, so the view behaves like
 * the system back key.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;

class MyWorkBackClickListener implements View.OnClickListener {
    final Activity_MyWork work;

    MyWorkBackClickListener(Activity_MyWork activity_MyWork) {
        this.work = activity_MyWork;
    }

    public void onClick(View view) {
        this.work.onBackPressed();
    }
}
