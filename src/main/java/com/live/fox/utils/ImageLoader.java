/*
 * Wraps Glide so screens load a picture with one call. Each request is tied to the lifecycle of
 * the given context: an activity's, or the app's for the application context. Most methods are
 * plain loads; only the full load and loadAvatar add a placeholder, an error picture and cropping,
 * and loadImage with options forwards to the full load.
 */
package com.live.fox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.live.fox.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads pictures into views with Glide. A model is whatever Glide takes: a URL string, a
 * drawable resource id, a file or a Uri.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).into(view);
    }

    /**
     * Loads with a placeholder while loading and an error picture on failure; circle crops the
     * picture first, then applies the given transformations (borders and the like).
     */
    @SafeVarargs
    public static void load(Context context, Object model, int placeholder, int error, boolean circle,
                            ImageView view, Transformation<Bitmap>... transformations) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // Order matters: the circle crop runs before the caller's steps, so a border is drawn on
        // the round picture instead of being cropped away.
        List<Transformation<Bitmap>> steps = new ArrayList<>();
        if (circle) {
            steps.add(new CircleCrop());
        }
        steps.addAll(Arrays.asList(transformations));
        // A single step is applied as it is, MultiTransformation is built only for two or more,
        // and with no steps the picture is left untransformed.
        if (steps.size() == 1) {
            options = options.transform(steps.get(0));
        } else if (steps.size() > 1) {
            options = options.transform(new MultiTransformation<>(steps));
        }
        Glide.with(context).load(model).apply(options).into(view);
    }

    @SafeVarargs
    public static void loadImage(Context context, String url, int placeholder, int error, boolean circle,
                                 ImageView view, Transformation<Bitmap>... transformations) {
        // Forwards the varargs array unchanged.
        load(context, url, placeholder, error, circle, view, transformations);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** A round avatar, with the default head while loading or when there is none. */
    public static void loadAvatar(Context context, String url, ImageView view) {
        // The circle crop applies only to the loaded picture; the placeholder and error drawable
        // show as they are.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.img_default)
                        .error(R.drawable.img_default)
                        .circleCrop())
                .into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadGameIcon(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadChannelImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
