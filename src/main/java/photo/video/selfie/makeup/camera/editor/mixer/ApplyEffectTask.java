package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Runs cropToContent off the UI thread on a snapshot of the preview, then hands the result to
 * Activity_Editor through its static fields.
 */
public class ApplyEffectTask extends AsyncTask<Void, Void, Void> {
    final Activity_Makeup makeup;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread, which is why the preview capture happens here and
        // not in doInBackground.
        makeup.progressDialog.show();
        makeup.progressDialog.setCancelable(false);
        // Capture the current preview as a bitmap
        makeup.imageContainer.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off on the next line, because disabling
        // it destroys the cache bitmap.
        bitmap = Bitmap.createBitmap(makeup.imageContainer.getDrawingCache());
        makeup.imageContainer.setDrawingCacheEnabled(false);
    }

    Bitmap bitmap;

    protected Void applyMakeup(Void... params) {
        bitmap = makeup.cropToContent(bitmap);
        return null;
    }

    protected void showResult(Void v) {
        super.onPostExecute(v);
        if (makeup.progressDialog.isShowing()) {
            makeup.progressDialog.dismiss();
        }
        Activity_Editor.reloadFlag = 1;
        Activity_Editor.sharedBitmap = bitmap;
        // When isLoaded() holds, the activity is not finished here and show() is called instead.
        if (makeup.interstitialAd.isLoaded()) {
            makeup.interstitialAd.show();
            return;
        }
        makeup.finish();
    }

    public ApplyEffectTask(Activity_Makeup makeupActivity) {
        this.makeup = makeupActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return applyMakeup(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        showResult(v);
    }
}
