package model;

/**
 * An effect: the drawable that moves over the photo.
 */
public class EffectItem {
    private final int drawableId;

    /**
     * A drawable resource id; EditorActivity draws it moving across each frame.
     */
    public EffectItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
