/*
 * Delete button of the My Work viewer: nothing is removed until the user confirms. The Yes
 * button's listener is built around this object.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    DeleteClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }

    /**
     * Asks before deleting; DeleteCreationClickListener does the delete on "Yes".
     */
    public void onClick(View v) {
        // No has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this.activity)
                .setTitle("Delete")
                .setMessage("Delete this creation?")
                .setPositiveButton("Yes", new DeleteCreationClickListener(this))
                .setNegativeButton("No", null)
                .show();
    }
}
