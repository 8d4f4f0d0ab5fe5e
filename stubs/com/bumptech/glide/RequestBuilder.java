// Stand-in for Glide's RequestBuilder (obfuscated names as the code calls them): decodes a file path at the asked size into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.IOException;

public final class RequestBuilder<T> extends T4.a_2 {

    private String path;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
    }

    /** Loads the image file at path. */
    public RequestBuilder<T> z(String path) {
        this.path = path;
        return this;
    }

    /** A low-resolution request to show while this one loads; loading here is synchronous, so it is not needed. */
    public RequestBuilder<T> A(RequestBuilder thumbnail) {
        return this;
    }

    /** Decodes now and sets the result; a file that can't be read clears the view. */
    public void y(ImageView view) {
        view.setImageBitmap(path == null ? null : decode());
    }

    private Bitmap decode() {
        int rotation = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            rotation = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            // No EXIF: keep the image as stored.
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The asked size in stored orientation.
        int wantW = rotation % 180 == 0 ? width : height;
        int wantH = rotation % 180 == 0 ? height : width;
        int sample = 1;
        if (wantW > 0 && wantH > 0) {
            // Halve while the decoded image still covers (centre crop) or exceeds (fit) the asked size.
            while (centerCrop
                    ? options.outWidth / (sample * 2) >= wantW && options.outHeight / (sample * 2) >= wantH
                    : options.outWidth / (sample * 2) >= wantW || options.outHeight / (sample * 2) >= wantH) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (width > 0 && height > 0) {
            int w = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
            int h = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
            float scale = centerCrop ? Math.max(width / (float) w, height / (float) h) : Math.min(width / (float) w, height / (float) h);
            matrix.postScale(scale, scale);
            if (centerCrop) {
                // The middle width x height part of the scaled image, in stored pixels.
                int cropW = Math.min(bitmap.getWidth(), Math.round((rotation % 180 == 0 ? width : height) / scale));
                int cropH = Math.min(bitmap.getHeight(), Math.round((rotation % 180 == 0 ? height : width) / scale));
                return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2,
                        Math.max(1, cropW), Math.max(1, cropH), matrix, true);
            }
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
