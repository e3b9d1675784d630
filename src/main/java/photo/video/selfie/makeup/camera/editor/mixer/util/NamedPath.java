package photo.video.selfie.makeup.camera.editor.mixer.util;

/**
 * A mutable pair of a name and a path string; the setters can change either value after
 * construction.
 */
public class NamedPath {
    private String name;
    private String path;

    public NamedPath(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
