/*
 * Background task that fills the exit activity's app lists. On a worker thread it calls fetchApps,
 * builds extraList as a random ordering of appList, and posts message 0 to the activity's handler,
 * or 99 if anything throws; the handler then shows the list on the main thread. onPostExecute only
 * calls the superclass.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

class LoadItemsTask extends AsyncTask<Void, Void, Void> {
    final ExitActivity activity;

    LoadItemsTask(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    protected Void loadItems(Void... voids) {
        try {
            this.activity.fetchApps();
            if (this.activity.appList.size() > 0) {
                // Copy every item once, in random order
                Random random = new Random();
                // extraList becomes a random permutation of appList, with the chosen indices
                // recorded in pickedIndices. For example, appList [A,B,C] may give indices [2,0,1]
                // and extraList [C,A,B].
                this.activity.extraList = new ArrayList(this.activity.appList.size());
                this.activity.pickedIndices = new ArrayList(this.activity.appList.size());
                int count = 0;
                while (count < this.activity.appList.size()) {
                    // A duplicate index is redrawn until an unused one appears, so each pass adds
                    // exactly one new index; with n items the loop ends after n passes, though
                    // late passes may need many draws.
                    int index = random.nextInt(this.activity.appList.size());
                    if (this.activity.pickedIndices.contains(index)) {
                        while (true) {
                            index = random.nextInt(this.activity.appList.size());
                            if (!this.activity.pickedIndices.contains(index)) {
                                break;
                            }
                        }
                    }
                    this.activity.pickedIndices.add(index);
                    this.activity.extraList.add((MediaLibrary) this.activity.appList.get(index));
                    count++;
                }
            }
            // Sent even when appList is empty; extraList is then not rebuilt, and the handler
            // shows only a non-empty list.
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0));
        } catch (Exception e) {
            // Any exception from fetchApps or the shuffle sends message 99, which the handler does
            // not act on.
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(99));
        }
        return null;
    }

    protected void showLoadResult(Void v) {
        super.onPostExecute(v);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadItems(voids);
    }

    @Override
    protected void onPostExecute(Void v) {
        showLoadResult(v);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
