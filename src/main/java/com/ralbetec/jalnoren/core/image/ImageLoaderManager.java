/*
 * Builds Glide requests for an ImageView from a URL string and an optional ImageLoadConfig. Every
 * public view load first passes canLoad, which drops requests for missing views or dying
 * activities and handles empty URLs itself. source then turns absolute paths into files, and load
 * applies the config's placeholder, error image, crop and size before handing the request to the
 * view. loadBitmap skips the view and hands the decoded bitmap to a listener.
 */
package com.ralbetec.jalnoren.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.io.File;

/**
 * Loads images into views with Glide: addresses, files, assets ("file:///android_asset/...")
 * and resources alike.
 */
public class ImageLoaderManager {
    /**
     * Eagerly created singleton; the manager holds no fields of its own.
     */
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url, ImageLoadConfig config) {
        loadImage(imageView, url, config, null);
    }

    public void loadImage(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (!canLoad(imageView, url, config, listener)) {
            return;
        }
        // asGif is checked first, so a config with both flags set decodes as a GIF; with neither
        // flag, or with no config, Glide picks the type.
        if (config != null && config.isAsGif()) {
            load(imageView, Glide.with(imageView).asGif().load(source(url)), config, listener);
        } else if (config != null && config.isAsBitmap()) {
            load(imageView, Glide.with(imageView).asBitmap().load(source(url)), config, listener);
        } else {
            load(imageView, Glide.with(imageView).load(source(url)), config, listener);
        }
    }

    public void loadGif(ImageView imageView, String url, ImageLoadConfig config) {
        loadGif(imageView, url, config, null);
    }

    /**
     * Always decodes as GIF, whatever the config's asGif or asBitmap flags say.
     */
    public void loadGif(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (!canLoad(imageView, url, config, listener)) {
            return;
        }
        load(imageView, Glide.with(imageView).asGif().load(source(url)), config, listener);
    }

    /**
     * WebP, animated or not, is decoded by the platform through Glide's default path.
     */
    public void loadWebp(ImageView imageView, String url, ImageLoadConfig config) {
        loadWebp(imageView, url, config, null);
    }

    public void loadWebp(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (!canLoad(imageView, url, config, listener)) {
            return;
        }
        // Same request as loadImage without flags; asGif and asBitmap are ignored.
        load(imageView, Glide.with(imageView).load(source(url)), config, listener);
    }

    /**
     * Decodes the image to a bitmap without a view.
     */
    public void loadBitmap(Context context, String url, final BitmapLoaderListener listener) {
        // Failure here is reported at once on the calling thread, unlike Glide's own failures,
        // which arrive through the target.
        if (context == null || TextUtils.isEmpty(url) || isDestroyed(context)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The no-argument CustomTarget asks Glide for the original size, so large images decode at
        // full resolution.
        Glide.with(context).asBitmap().load(source(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private boolean canLoad(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        // A null view or a finishing or destroyed activity ends the request silently: neither the
        // listener nor the view is touched.
        if (imageView == null || isDestroyed(imageView.getContext())) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            // With no URL no request is made, so the error image is set here directly, and only
            // when its id is positive.
            if (config != null && config.getErrorResId() > 0) {
                imageView.setImageResource(config.getErrorResId());
            }
            if (listener != null) {
                listener.onError();
            }
            return false;
        }
        return true;
    }

    /**
     * Only Activity contexts are checked; application and other contexts always count as alive. A
     * finishing activity counts as destroyed, so loads started in its last moments are dropped.
     */
    private static boolean isDestroyed(Context context) {
        return context instanceof Activity
                && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
    }

    /**
     * Absolute paths load as files; everything else (addresses, asset and resource URIs) as given.
     */
    private static Object source(String url) {
        if (url.startsWith("/")) {
            return new File(url);
        }
        return url;
    }

    private static <T> void load(ImageView imageView, RequestBuilder<T> request, ImageLoadConfig config,
                                 final ImageLoaderListener listener) {
        if (config != null) {
            // Resource ids of 0 or below mean none; a null config leaves Glide's defaults.
            if (config.getPlaceHolderResId() > 0) {
                request = request.placeholder(config.getPlaceHolderResId());
            }
            if (config.getErrorResId() > 0) {
                request = request.error(config.getErrorResId());
            }
            // CROP_NONE and any unknown value add no transformation.
            if (config.getCropType() == ImageLoadConfig.CROP_CENTER) {
                request = request.centerCrop();
            } else if (config.getCropType() == ImageLoadConfig.CROP_FIT_CENTER) {
                request = request.fitCenter();
            }
            // The override applies only when both sides are positive; otherwise Glide sizes the
            // image from the view.
            if (config.getSize() != null && config.getSize().getWidth() > 0 && config.getSize().getHeight() > 0) {
                request = request.override(config.getSize().getWidth(), config.getSize().getHeight());
            }
        }
        if (listener != null) {
            request = request.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<T> target, boolean isFirstResource) {
                    listener.onError();
                    // Returning false lets Glide go on to show the error image or the loaded image
                    // in the view, so the listener only observes.
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull T resource, @NonNull Object model, Target<T> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    listener.onSuccess();
                    return false;
                }
            });
        }
        request.into(imageView);
    }
}
