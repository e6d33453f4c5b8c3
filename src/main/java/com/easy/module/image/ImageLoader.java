package com.easy.module.image;

import android.widget.ImageView;

/** The app's image loader: it hands each load to the strategy that was set. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoaderStrategy loaderStrategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setLoaderStrategy(ImageLoaderStrategy strategy) {
        loaderStrategy = strategy;
    }

    public void loadImage(ImageView view, String url) {
        loaderStrategy.loadImage(view, url);
    }
}
