package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Runs processBitmap off the UI thread on a snapshot of the preview, then hands the result to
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
        makeup.previewLayout.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off on the next line, because disabling
        // it destroys the cache bitmap.
        bitmap = Bitmap.createBitmap(makeup.previewLayout.getDrawingCache());
        makeup.previewLayout.setDrawingCacheEnabled(false);
    }

    Bitmap bitmap;

    protected Void applyMakeup(Void... params) {
        bitmap = makeup.processBitmap(bitmap);
        return null;
    }

    protected void showResult(Void v) {
        super.onPostExecute(v);
        if (makeup.progressDialog.isShowing()) {
            makeup.progressDialog.dismiss();
        }
        Activity_Editor.resultFlag = 1;
        Activity_Editor.resultBitmap = bitmap;
        // When d() holds, the activity is not finished here and g() is called instead.
        if (makeup.interstitialAd.d()) {
            makeup.interstitialAd.g();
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
