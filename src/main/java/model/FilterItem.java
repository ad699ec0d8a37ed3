package model;

/**
 * A filter: the drawable laid over the whole photo.
 */
public class FilterItem {
    private final int drawableId;

    /**
     * A drawable resource id that EditorActivity stretches over the whole frame.
     */
    public FilterItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
