/*
 * Array adapter for the main screen's app link list. Each row shows an image loaded from the
 * item's getGenre value and text from its getArtist value, with the view lookups cached in a
 * BottomItemHolder.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import photo.video.selfie.makeup.camera.editor.mixer.util.MediaLibrary;

class ThumbnailAdapter extends ArrayAdapter {

	final Activity_Main activity;

	Context context;

	ArrayList items = new ArrayList();

	int layoutId;

	public ThumbnailAdapter(Activity_Main activity, Context context, int layoutResourceId, ArrayList objects) {
		super(context, layoutResourceId, objects);
		this.activity = activity;
		layoutId = layoutResourceId;
		this.context = context;
		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// context must be an Activity, because it is cast to one to get the inflater.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			// The holder is stored on activity.linkHolder and tagged on the row. Each call
			// overwrites that field with the row being bound.
			activity.linkHolder = new BottomItemHolder();
			activity.linkHolder.icon = (ImageView) row.findViewById(R.id.bottom_icon);
			activity.linkHolder.name = (TextView) row.findViewById(R.id.bottom_name);
			row.setTag(activity.linkHolder);
		} else {
			activity.linkHolder = (BottomItemHolder) row.getTag();
		}
		MediaLibrary item = (MediaLibrary) items.get(position);
		activity.imageLoader.displayImage(item.getGenre(), activity.linkHolder.icon);
		activity.linkHolder.name.setText(item.getArtist());
		return row;
	}

}
