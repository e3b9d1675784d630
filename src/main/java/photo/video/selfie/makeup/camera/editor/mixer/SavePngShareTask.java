/*
 * Snapshots the editor layout, saves it as PNG and opens the share screen. onPreExecute shows the
 * progress dialog, clears sticker images when stickerSquareViews exists and copies mainLayout's
 * drawing cache. savePng runs trimTransparent on the copy and writes it under saveDirectory.
 * openShare dismisses the dialog, then either toasts on failure, shows the interstitial ad if it
 * is loaded, or starts Activity_Final_Share. activity.folderPath carries the written path, or null
 * after a failure.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.FileOutputStream;

public class SavePngShareTask extends AsyncTask<Void, Void, Void> {
    Bitmap bitmap;
    String fileName;
    String pathName;
    final Activity_Editor activity;

    public SavePngShareTask(Activity_Editor _activity) {
        this.activity = _activity;
    }

    protected Void savePng(Void... params) {
        this.bitmap = this.activity.trimTransparent(this.bitmap);
        // The name holds currentTimeMillis, so saves made in different milliseconds get different
        // files.
        this.fileName = "Image_" + System.currentTimeMillis() + ".jpg";
        this.activity.folderPath = this.activity.saveDirectory + "/" + this.fileName;
        try {
            FileOutputStream fout = new FileOutputStream(this.activity.folderPath);
            try {
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
            } finally {
                fout.close();
            }
            return null;
        } catch (Exception e) {
            e.toString();
            // openShare then reports the failure and opens nothing
            this.activity.folderPath = null;
            return null;
        }
    }

    protected void openShare(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (this.activity.folderPath == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // With an ad loaded it shows the ad and returns here without starting the share screen.
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
            return;
        }
        Intent i = new Intent(this.activity, Activity_Final_Share.class);
        i.putExtra("pathimage", this.activity.folderPath);
        this.activity.startActivity(i);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.savePng(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.openShare(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.setMessage("Saving...");
        this.activity.progressDialog.show();
        this.activity.progressDialog.setCancelable(false);
        if (this.activity.stickerSquareViews != null) {
            this.activity.clearStickerImages();
        }
        // The capture runs here on the UI thread, before doInBackground and after
        // clearStickerImages, so the snapshot reflects the layout after that call.
        this.activity.mainLayout.setDrawingCacheEnabled(true);
        this.bitmap = Bitmap.createBitmap(this.activity.mainLayout.getDrawingCache());
        this.activity.mainLayout.setDrawingCacheEnabled(false);
    }
}
