/*
 * Turns a click in the app-link grid into a store page view. The position indexes the same list
 * the grid's adapter shows, and each entry's title carries a package name.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final ArrayList list;

    AppItemClickListener(Activity activity, ArrayList arrayList) {
        this.activity = activity;
        this.list = arrayList;
    }

    /**
     * Opens the store page of the clicked app; its package name was kept with setTitle.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        // Entries must be MediaLibrary objects, as fetchAppLinks adds; any other type throws
        // ClassCastException here.
        MediaLibrary library = (MediaLibrary) this.list.get(position);
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + library.getTitle())));
    }
}
