package com.easy.module.image;

import android.widget.ImageView;

/** How ImageLoader loads an image. */
public interface ImageLoaderStrategy {

    void loadImage(ImageView view, String url);
}
