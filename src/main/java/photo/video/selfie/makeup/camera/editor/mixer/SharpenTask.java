/*
 * Sharpens off the UI thread. onPreExecute shows a non-cancelable progress dialog, sharpenImage
 * stores sharpenBitmap(baseBitmap, sharpnessProgress) in currentBitmap, and showSharpened displays
 * it and dismisses the dialog. Each run starts from baseBitmap, not from the last result, and
 * resultBitmap is not updated.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.os.AsyncTask;

/**
 * Sharpens baseBitmap by sharpnessProgress in the background and shows the result.
 */
class SharpenTask extends AsyncTask<Void, Void, Void> {
    final Activity_Editor activity;

    SharpenTask(Activity_Editor _activity) {
        this.activity = _activity;
    }

    protected Void sharpenImage(Void... params) {
        // Only currentBitmap changes here; mainImageView is updated later on the UI thread in
        // showSharpened.
        this.activity.currentBitmap = this.activity.sharpenBitmap(this.activity.baseBitmap, this.activity.sharpnessProgress);
        return null;
    }

    protected void showSharpened(Void aVoid) {
        super.onPostExecute(aVoid);
        this.activity.mainImageView.setImageBitmap(this.activity.currentBitmap);
        this.activity.progressDialog.dismiss();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.sharpenImage(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.showSharpened(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.setMessage("Sharping Image...");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }
}
