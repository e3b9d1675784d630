/*
 * Holds a single compile-time DEBUG switch, set to true.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

public final class Flags {
    public static final boolean DEBUG = true;
}
