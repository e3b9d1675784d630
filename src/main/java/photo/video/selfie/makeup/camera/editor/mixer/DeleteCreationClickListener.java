/*
 * Dialog button handler that deletes the file at the parent listener's activity imagePath, shows a
 * toast only when File.delete reports success, and finishes that activity whether or not the
 * delete worked.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteCreationClickListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteCreationClickListener(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (new File(this.parent.activity.imagePath).delete()) {
            Toast.makeText(this.parent.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        this.parent.activity.finish();
    }
}
