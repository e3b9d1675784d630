/*
 * Saves currentBitmap as a JPEG at quality 90 and opens Activity_Makeup on it. onPreExecute shows
 * the activity's progress dialog as non-cancelable. saveJpeg then writes Image.jpg under
 * SelfieCamtemp in external storage on the worker thread. Finally, openMakeup toasts the outcome,
 * dismisses the dialog and starts the next screen with the path only if the write succeeded. Each
 * run overwrites the same file.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class SaveJpegTask extends AsyncTask<Void, Void, Void> {
    final Activity_Editor activity;
    /**
     * Set to the output file before writing and reset to null on any exception; openMakeup reads
     * it as the success flag.
     */
    File file;

    public SaveJpegTask(Activity_Editor _activity) {
        this.activity = _activity;
    }

    protected Void saveJpeg(Void... params) {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/SelfieCamtemp");
        if (!dir.exists()) {
            // If the folder can't be made, opening the stream below throws and the catch marks the
            // save as failed.
            dir.mkdirs();
        }
        this.file = new File(dir, "Image.jpg");
        try {
            FileOutputStream fout = new FileOutputStream(this.file);
            try {
                this.activity.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
                fout.flush();
            } finally {
                fout.close();
            }
            return null;
        } catch (Exception e) {
            // openMakeup then reports the failure and opens nothing
            this.file = null;
            return null;
        }
    }

    protected void openMakeup(Void aVoid) {
        super.onPostExecute(aVoid);
        Toast.makeText(this.activity.getApplicationContext(), this.file == null ? "Save failed" : "Done", Toast.LENGTH_SHORT).show();
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (this.file == null) {
            return;
        }
        Intent i = new Intent(this.activity, Activity_Makeup.class);
        i.putExtra("path", this.file.getPath());
        this.activity.startActivity(i);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.saveJpeg(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.openMakeup(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.setMessage("Working...");
        this.activity.progressDialog.show();
        this.activity.progressDialog.setCancelable(false);
    }
}
