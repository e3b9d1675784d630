/*
 * A class with no fields or behaviour; creating one does nothing.
 */
package photo.video.selfie.makeup.camera.editor.mixer.util;

public class EmptyMarker {
    public EmptyMarker() {
        // do nothing
    }
}
