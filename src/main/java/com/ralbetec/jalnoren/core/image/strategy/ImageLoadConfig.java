/*
 * Immutable per-request options, made through Builder and read by ImageLoaderManager when it
 * assembles a Glide request. build copies the builder's current values, so one builder can produce
 * several configs. Setter calls made after build leave configs already built unchanged.
 */
package com.ralbetec.jalnoren.core.image.strategy;

/**
 * How one image is loaded: placeholder and error images, cropping, decoding kind and size.
 */
public class ImageLoadConfig {
    /** No cropping: the image keeps the view's scale type. */
    public static final int CROP_NONE = 0;
    /** Centre crop to fill the view. */
    public static final int CROP_CENTER = 1;
    /** Fit inside the view. */
    public static final int CROP_FIT_CENTER = 2;

    /**
     * Zero, the builder default, means no placeholder; the manager applies ids only when they are
     * positive.
     */
    private final int placeHolderResId;
    private final int errorResId;
    /**
     * One of the CROP_ constants; any other value is treated like CROP_NONE.
     */
    private final int cropType;
    private final boolean asBitmap;
    /**
     * Takes precedence over asBitmap in loadImage when both are set.
     */
    private final boolean asGif;
    /**
     * May be null; it is the same OverrideSize object the builder held, and that object cannot
     * change after construction.
     */
    private final OverrideSize size;

    private ImageLoadConfig(Builder builder) {
        placeHolderResId = builder.placeHolderResId;
        errorResId = builder.errorResId;
        cropType = builder.cropType;
        asBitmap = builder.asBitmap;
        asGif = builder.asGif;
        size = builder.size;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getCropType() {
        return cropType;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public OverrideSize getSize() {
        return size;
    }

    public static class Builder {
        private int placeHolderResId;
        private int errorResId;
        /**
         * Defaults: no images, no crop, no forced decoding type and no size override.
         */
        private int cropType = CROP_NONE;
        private boolean asBitmap;
        private boolean asGif;
        private OverrideSize size;

        public Builder setPlaceHolderResId(int resId) {
            placeHolderResId = resId;
            return this;
        }

        public Builder setErrorResId(int resId) {
            errorResId = resId;
            return this;
        }

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public Builder setAsGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setSize(OverrideSize size) {
            this.size = size;
            return this;
        }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }

    /**
     * The size (px) the image is decoded at.
     */
    public static class OverrideSize {
        private final int width;
        private final int height;

        /**
         * Both sides must be positive for the override to take effect; a side of 0 or less leaves
         * sizing to the view.
         */
        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
