/*
 * Grid item click handler that stores the tapped position in selectedPosition before calling
 * openWorkAt; MyWorkAdListener later reads that field to choose which creation to open.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.View;
import android.widget.AdapterView;

class MyWorkItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_MyWork work;

    MyWorkItemClickListener(Activity_MyWork activity_MyWork) {
        this.work = activity_MyWork;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        this.work.selectedPosition = position;
        Activity_MyWork.openWorkAt(this.work, this.work.selectedPosition);
    }
}
