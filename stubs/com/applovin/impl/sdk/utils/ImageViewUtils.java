// Plain stand-in for the AppLovin SDK's ImageViewUtils; no job runs through it.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void c(Uri uri, ImageView view) {
    }

    public static void b(ImageView view, Bitmap bitmap) {
    }

    public static void d(Uri uri, ImageView view) {
    }

    public static void f(Uri uri, ImageView view) {
    }
}
