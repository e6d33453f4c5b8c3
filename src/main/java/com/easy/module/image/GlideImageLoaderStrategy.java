/*
 * Implements ImageLoaderStrategy by handing each URL to Glide, bound to the Context given at
 * construction, which loads the image into the given ImageView.
 */
package com.easy.module.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads images with Glide. */
public class GlideImageLoaderStrategy implements ImageLoaderStrategy {
    private final Context context;

    public GlideImageLoaderStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }
}
