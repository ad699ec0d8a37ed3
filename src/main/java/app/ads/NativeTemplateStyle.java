package app.ads;

import android.graphics.drawable.ColorDrawable;

/**
 * Colours of the native ad template; a value left unset keeps the template's own.
 */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        /**
         * Returns the one instance the builder holds, so calls made after build still change the
         * style already built.
         */
        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
