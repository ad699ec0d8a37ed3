package model;

/**
 * One photo of an album.
 */
public class PhotoItem {
    private final String path;

    /**
     * An absolute file path, as GalleryFragment builds it.
     */
    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
