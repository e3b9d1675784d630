/*
 * Click handler that starts Activity_Main and then finishes the exit activity, so back navigation
 * from the main screen does not return to it.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.view.View;

class ExitHomeClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitHomeClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Activity_Main.class));
        this.activity.finish();
    }
}
