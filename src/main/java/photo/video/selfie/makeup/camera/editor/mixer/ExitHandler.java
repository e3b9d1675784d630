/*
 * Main-thread handler for messages from the exit screen's loader: what 0 shows extraList through
 * showApps when it holds at least one item, and any other what, such as 99, does nothing.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
    final ExitActivity activity;

    ExitHandler(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (this.activity.extraList.size() > 0) {
                    this.activity.showApps(this.activity.extraList);
                }
                break;
            default:
                break;
        }
    }
}
