package com.brinetra.all.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pages with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(imageView);
    }
}
