package photo.video.selfie.makeup.camera.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import photo.video.selfie.makeup.camera.editor.mixer.util.NamedPath;

public class MyWorkAdapter extends ArrayAdapter<NamedPath> {
    ImageLoader loader;
    private Context context;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private ArrayList items = new ArrayList();
    private int layoutId;

    public MyWorkAdapter(Context context, int layoutResourceId, ArrayList arrayList) {
        super(context, layoutResourceId, arrayList);
        this.layoutId = layoutResourceId;
        this.context = context;
        this.items = arrayList;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder().showStubImage(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
        // ImageLoader.getInstance returns a process-wide singleton, so this init applies to every
        // user of that loader, not only this grid.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MyWorkViewHolder holder;
        if (convertView == null) {
            // The context must be an Activity for this cast to succeed; the cell is inflated
            // against parent without attaching, so the grid adds it itself.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new MyWorkViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.image = (ImageView) convertView.findViewById(R.id.mywork_grid_image);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (MyWorkViewHolder) convertView.getTag();
        }
        // position indexes items, the list also given to the superclass, so it must lie within
        // that list's size.
        NamedPath work = (NamedPath) this.items.get(position);
        holder.title.setText(work.getName());
        try {
            String uri = "file://" + work.getPath();
            this.imageLoader.displayImage(uri, holder.image, new MyWorkImageLoadListener(this));
            // Each cell is a third of the screen height, so a 1920 px tall screen gives 640 px
            // rows; the width matches the parent.
            AbsListView.LayoutParams paramsGrid = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels / 3);
            convertView.setLayoutParams(paramsGrid);
        } catch (Exception e) {
            AbsListView.LayoutParams paramsGrid = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels / 3);
            convertView.setLayoutParams(paramsGrid);
        }
        return convertView;
    }
}
