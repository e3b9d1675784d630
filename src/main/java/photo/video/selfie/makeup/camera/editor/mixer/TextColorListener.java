/*
 * Click handler that sets textWatermark's text colour to the value of R.color.t15, looked up
 * through the activity's Resources on each click.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.annotation.SuppressLint;
import android.view.View;

class TextColorListener implements View.OnClickListener {
    final Activity_Editor activity;

    TextColorListener(Activity_Editor _activity) {
        this.activity = _activity;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onClick(View v) {
        this.activity.textWatermark.setTextColor(this.activity.getResources().getColor(R.color.t15));
    }
}
