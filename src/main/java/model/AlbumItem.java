package model;

import java.util.List;

/**
 * A folder that holds photos: its name, its cover (the newest photo) and its photos, oldest first.
 */
public class AlbumItem {
    private final String name;
    private final String coverPath;
    private final List<PhotoItem> photos;

    /**
     * The list is kept as given, not copied, so later changes by the caller show here.
     */
    public AlbumItem(String name, String coverPath, List<PhotoItem> photos) {
        this.name = name;
        this.coverPath = coverPath;
        this.photos = photos;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
