package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import photo.video.selfie.makeup.camera.editor.mixer.util.NamedPath;

class MyWorkAdListener extends AdListener {
    final Activity_MyWork work;

    MyWorkAdListener(Activity_MyWork activity_MyWork) {
        this.work = activity_MyWork;
    }

    /**
     * Opens the entry at selectedPosition, which MyWorkItemClickListener sets before openWorkAt, so
     * that index must still be valid in workList.
     */
    public void onAdClosed() {
        Intent intent = new Intent(this.work, Activity_MyWorkView.class);
        intent.putExtra("imgPath", ((NamedPath) this.work.workList.get(this.work.selectedPosition)).getPath());
        this.work.startActivity(intent);
        this.work.reloadAd();
    }

    public void onAdFailedToLoad(int i) {
    }
}
