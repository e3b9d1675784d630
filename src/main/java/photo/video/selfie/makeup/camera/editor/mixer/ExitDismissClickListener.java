/*
 * Dialog button handler that dismisses only the AlertDialog captured at construction; the
 * DialogInterface and button index passed to onClick are not consulted.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitDismissClickListener implements DialogInterface.OnClickListener {
    final ExitActivity activity;
    private final AlertDialog dialog;

    ExitDismissClickListener(ExitActivity exitActivity, AlertDialog alertDialog) {
        this.activity = exitActivity;
        this.dialog = alertDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
