/*
 * List adapter that binds MediaLibrary entries into rows of the given layout for the exit screen.
 * Each row shows an image loaded by the activity's imageLoader from the entry's getGenre value and
 * a title from getArtist. Row views are recycled through their tag, which holds an
 * ExitItemViewHolder.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

class ExitItemAdapter extends ArrayAdapter<MediaLibrary> {
    final ExitActivity activity;
    Context context;
    ArrayList items = new ArrayList();
    int layoutResId;

    public ExitItemAdapter(ExitActivity exitActivity, Context context, int layoutResourceId, ArrayList arrayList) {
        super(context, layoutResourceId, arrayList);
        this.activity = exitActivity;
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = arrayList;
    }

    /**
     * The holder goes into activity.itemHolder instead of a local, so that field always refers to
     * the most recently bound row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given, which needs the context to be an
        // Activity for the cast; its holder goes into the tag so reuse skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            this.activity.itemHolder = new ExitItemViewHolder();
            this.activity.itemHolder.image = (ImageView) convertView.findViewById(R.id.imglogo);
            this.activity.itemHolder.title = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(this.activity.itemHolder);
        } else {
            this.activity.itemHolder = (ExitItemViewHolder) convertView.getTag();
        }
        // position indexes items, the same list handed to the superclass, so it must be below that
        // list's size.
        MediaLibrary library = (MediaLibrary) this.items.get(position);
        this.activity.imageLoader.displayImage(library.getGenre(), this.activity.itemHolder.image);
        this.activity.itemHolder.title.setText(library.getArtist());
        return convertView;
    }
}
