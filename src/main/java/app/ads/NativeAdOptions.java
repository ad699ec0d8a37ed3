/*
 * Holds native ad request options in final fields, built by the nested NativeAdOptionsBuilder.
 * Callers chain setters on a builder, then build copies every field into a new NativeAdOptions
 * through the builder's static accessors. Options that are never set keep the builder defaults:
 * returnUrls false, imageOrientation -1, adChoicesPlacement 0, requestMultipleImages false,
 * mediaAspectRatio 1, videoOptions null and requestCustomMute false. No value is range-checked, so
 * any int is accepted.
 */
package app.ads;

import com.google.android.gms.ads.VideoOptions;

@Deprecated
public final class NativeAdOptions {
    private final boolean returnUrls;
    private final int imageOrientation;
    private final int adChoicesPlacement;
    private final boolean requestMultipleImages;
    private final int mediaAspectRatio;
    private final VideoOptions videoOptions;
    private final boolean requestCustomMute;

    /**
     * Values are copied at build time, so later setter calls on the same builder leave an already
     * built object unchanged; the VideoOptions reference is shared, not copied.
     */
    private NativeAdOptions(NativeAdOptionsBuilder builder) {
        this.returnUrls = NativeAdOptionsBuilder.getReturnUrls(builder);
        this.imageOrientation = NativeAdOptionsBuilder.getImageOrientation(builder);
        this.adChoicesPlacement = NativeAdOptionsBuilder.getAdChoicesPlacement(builder);
        this.requestMultipleImages = NativeAdOptionsBuilder.getRequestMultipleImages(builder);
        this.mediaAspectRatio = NativeAdOptionsBuilder.getMediaAspectRatio(builder);
        this.videoOptions = NativeAdOptionsBuilder.getVideoOptions(builder);
        this.requestCustomMute = NativeAdOptionsBuilder.getRequestCustomMute(builder);
    }

    public int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    @Deprecated
    public int getImageOrientation() {
        return this.imageOrientation;
    }

    public int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public boolean getReturnUrls() {
        return this.returnUrls;
    }

    public final boolean getRequestCustomMute() {
        return this.requestCustomMute;
    }

    /**
     * Mutable and unsynchronized. Each setter returns this so calls chain, and build can be called
     * more than once to take separate snapshots.
     */
    public static final class NativeAdOptionsBuilder {
        private boolean returnUrls = false;
        private int imageOrientation = -1;
        private int adChoicesPlacement = 0;
        private boolean requestMultipleImages = false;
        private int mediaAspectRatio = 1;
        /**
         * Stays null unless setVideoOptions is called, so getVideoOptions on the built object may
         * return null.
         */
        private VideoOptions videoOptions;
        private boolean requestCustomMute = false;

        public NativeAdOptionsBuilder() {
        }

        /**
         * These static accessors let the enclosing class read the builder's private fields. They
         * are package-visible, so other classes in app.ads can read a builder too.
         */
        static int getMediaAspectRatio(NativeAdOptionsBuilder builder) {
            return builder.mediaAspectRatio;
        }

        static int getImageOrientation(NativeAdOptionsBuilder builder) {
            return builder.imageOrientation;
        }

        static int getAdChoicesPlacement(NativeAdOptionsBuilder builder) {
            return builder.adChoicesPlacement;
        }

        static VideoOptions getVideoOptions(NativeAdOptionsBuilder builder) {
            return builder.videoOptions;
        }

        static boolean getRequestMultipleImages(NativeAdOptionsBuilder builder) {
            return builder.requestMultipleImages;
        }

        static boolean getReturnUrls(NativeAdOptionsBuilder builder) {
            return builder.returnUrls;
        }

        static boolean getRequestCustomMute(NativeAdOptionsBuilder builder) {
            return builder.requestCustomMute;
        }

        public NativeAdOptionsBuilder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        @Deprecated
        public NativeAdOptionsBuilder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public NativeAdOptionsBuilder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptionsBuilder setRequestCustomMute(boolean customMute) {
            this.requestCustomMute = customMute;
            return this;
        }

        public NativeAdOptionsBuilder setRequestMultipleImages(boolean multipleImages) {
            this.requestMultipleImages = multipleImages;
            return this;
        }

        public NativeAdOptionsBuilder setReturnUrls(boolean returnUrls) {
            this.returnUrls = returnUrls;
            return this;
        }

        public NativeAdOptionsBuilder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /**
         * Example: new NativeAdOptionsBuilder().setMediaAspectRatio(2).build() gives
         * mediaAspectRatio 2, with every other option at its default, such as adChoicesPlacement
         * 0.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
