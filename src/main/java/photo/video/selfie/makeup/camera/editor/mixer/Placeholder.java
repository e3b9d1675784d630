/*
 * Final class with no members; it holds no state and defines no behaviour.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

public final class Placeholder {
}
