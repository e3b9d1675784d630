/*
 * Filename filter that accepts names ending in ".jpg" in any letter case, so "A.JPG" passes; the
 * directory argument is not consulted.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import java.io.File;
import java.io.FilenameFilter;

class JpgFileFilter implements FilenameFilter {
    final Activity_MyWork work;

    JpgFileFilter(Activity_MyWork activity_MyWork) {
        this.work = activity_MyWork;
    }

    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".jpg");
    }
}
