package app.styleable;

import com.pelreria.photomotion.R;

/**
 * Styleable arrays of the app's own views; index 0 of introVideoView is the scale mode.
 */
public final class StyleableIds {
    public static final int[] introVideoView = R.styleable.IntroVideoView;

    private StyleableIds() {
    }
}
