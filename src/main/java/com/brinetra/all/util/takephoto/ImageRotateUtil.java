package com.brinetra.all.util.takephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a photo's EXIF rotation and turns the saved picture upright.
 */
public class ImageRotateUtil {

    private static final ImageRotateUtil INSTANCE = new ImageRotateUtil();

    public static ImageRotateUtil of() {
        return INSTANCE;
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) stored in the picture's EXIF data; 0 when unknown.
     */
    public int getBitmapDegree(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return 0;
            }
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Rotates the picture file at path by degree and writes it back in place.
     */
    public void correctImage(Context context, String path, int degree) {
        if (path == null || degree % 360 == 0) {
            return;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
