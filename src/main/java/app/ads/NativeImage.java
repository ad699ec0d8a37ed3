package app.ads;

import android.graphics.drawable.Drawable;

/**
 * An image of a native ad.
 */
public abstract class NativeImage {
    /**
     * Subclasses supply the picture; TemplateView shows it as the ad's icon.
     */
    public abstract Drawable getDrawable();
}
