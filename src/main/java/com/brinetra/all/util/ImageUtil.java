package com.brinetra.all.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide loading into ImageViews. Placeholder and error ids of 0 mean none.
 */
public class ImageUtil {

    private static final int ROUND_RADIUS_DP = 5;

    public interface OnGlideBitmap {
        void getBitmap(Bitmap bitmap);
    }

    public static void loadImage(Context context, String url, int placeholder, int error, ImageView imageView) {
        loadImage(context, url, placeholder, error, 0, 0, imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, int error, int width, int height, ImageView imageView) {
        if (usable(context)) {
            into(Glide.with(context).load(url), placeholder, error, width, height, imageView);
        }
    }

    public static void loadImage(Context context, int resId, int placeholder, int error, ImageView imageView) {
        if (usable(context)) {
            into(Glide.with(context).load(resId), placeholder, error, 0, 0, imageView);
        }
    }

    public static void loadCircleImage(Context context, String url, int placeholder, int error, ImageView imageView) {
        loadCircleImage(context, url, placeholder, error, 0, 0, imageView);
    }

    public static void loadCircleImage(Context context, String url, int placeholder, int error, int width, int height, ImageView imageView) {
        if (usable(context)) {
            into(Glide.with(context).load(url).circleCrop(), placeholder, error, width, height, imageView);
        }
    }

    /**
     * Loads the picture as a round bitmap and hands it over; on failure the error image is handed
     * over instead.
     */
    public static void loadCircleImageBitmap(final Context context, String url, int placeholder, final int error, final OnGlideBitmap callback) {
        if (!usable(context)) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url).circleCrop();
        if (placeholder != 0) request = request.placeholder(placeholder);
        if (error != 0) request = request.error(error);
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.getBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (error != 0) {
                    callback.getBitmap(BitmapFactory.decodeResource(context.getResources(), error));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
            }
        });
    }

    public static void loadRoundImage(Context context, String url, int placeholder, ImageView imageView) {
        if (usable(context)) {
            int radius = DisplayUtil.dip2px(context, ROUND_RADIUS_DP);
            into(Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)), placeholder, placeholder, 0, 0, imageView);
        }
    }

    /**
     * A local image shown round, as for the default avatar.
     */
    public static void loadNativeImage(Context context, int resId, ImageView imageView) {
        if (usable(context)) {
            into(Glide.with(context).load(resId).circleCrop(), 0, 0, 0, 0, imageView);
        }
    }

    /**
     * A local image as it is; GIF resources play.
     */
    public static void loadNativeCommonImage(Context context, int resId, ImageView imageView) {
        if (usable(context)) {
            into(Glide.with(context).load(resId), 0, 0, 0, 0, imageView);
        }
    }

    /**
     * As loadImage, shown in grey, e.g. for used or expired coupons.
     */
    public static void loadImageGrayTransform(Context context, String url, int placeholder, int error, int width, int height, ImageView imageView) {
        if (usable(context)) {
            into(Glide.with(context).load(url).transform(new GrayTransformation()), placeholder, error, width, height, imageView);
        }
    }

    private static void into(RequestBuilder<Drawable> request, int placeholder, int error, int width, int height, ImageView imageView) {
        if (placeholder != 0) request = request.placeholder(placeholder);
        if (error != 0) request = request.error(error);
        if (width > 0 && height > 0) request = request.override(width, height);
        request.into(imageView);
    }

    /**
     * Glide refuses destroyed activities, so loading for a closed screen is skipped.
     */
    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return false;
        }
        return true;
    }

    private static class GrayTransformation extends BitmapTransformation {
        private static final String ID = "com.brinetra.all.util.ImageUtil.GrayTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GrayTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
