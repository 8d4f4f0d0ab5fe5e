/*
 * Static bitmap helpers for the editor that share no state. They recolor an image through a LUT
 * drawable and use OpenCV to give an image another bitmap's alpha. They also scale by shortest
 * side or by total pixel count, flip, rotate, show a size-capped copy in an image view, measure
 * text and hide the system bars. Most return a new bitmap and leave the input alone, but
 * scaleToMinSide and scaleToPixelBudget can return the very instance they were given.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import app.dispatch.ResourceNames;

import com.ortiz.touchview.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import lut.ColorAxes;
import lut.CoordinateMapper;
import lut.LutImage;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;

public final class BitmapUtils {

    /**
     * Builds a LutImage from the drawable that ResourceNames.name(lutIndex, "lut") names. It then
     * replaces every pixel with the LUT color found from that pixel's quantized channels.
     */
    public static Bitmap applyLut(int lutIndex, Bitmap bitmap, Context context) {
        int lutResId = context.getResources().getIdentifier(ResourceNames.name(lutIndex, "lut"), "drawable", context.getPackageName());
        ColorAxes.AxesMode axesMode = ColorAxes.AxesMode.GUESS_AXES;
        CoordinateMapper.Shape shape = CoordinateMapper.Shape.SQUARE;
        Bitmap lutBitmap = BitmapFactory.decodeResource(context.getResources(), lutResId);
        int lutWidth = lutBitmap.getWidth();
        int lutHeight = lutBitmap.getHeight();
        int[] lutPixels = new int[lutWidth * lutHeight];
        lutBitmap.getPixels(lutPixels, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        LutImage lut = new LutImage(lutWidth, lutHeight, lutPixels, axesMode, shape);
        // The LUT drawable is no longer needed once its pixels are copied into lutPixels, so it is
        // recycled before the long per-pixel loop.
        lutBitmap.recycle();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int index = (row * width) + col;
                int color = pixels[index];
                ColorAxes axes = lut.axes;
                int step = lut.step;
                // Each 0 to 255 channel is divided by step to get a LUT cell index, so with step
                // 8 (the 32-cell lut drawables), red 200 becomes 25. The axis order comes from the
                // LUT's guessed axes.
                int x = axes.isRedFirst() ? Color.red(color) / step : axes.isGreenFirst() ? Color.green(color) / step : Color.blue(color) / step;
                int y = (axes.isRedSecond() ? Color.red(color) : axes.isGreenSecond() ? Color.green(color) : Color.blue(color)) / step;
                int z = (axes.isRedThird() ? Color.red(color) : axes.isGreenThird() ? Color.green(color) : Color.blue(color)) / step;
                // toX and toY turn the three cell indices into a column and row of the LUT image.
                // Row times lut.width plus column then forms the single index passed to colorAt.
                int lutX = lut.mapper.toX(lut.lutSize, lut.lutColumns, x, y, z);
                pixels[index] = lut.colorAt(lut.mapper.toY(lut.lutSize, lut.lutColumns, y, z) * lut.width + lutX);
            }
        }
        // The input is only read; results land in a new bitmap with the input's size and config.
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Returns a copy of image with its color channels kept and its alpha channel taken from
     * alphaSource.
     */
    public static Bitmap blendWithMask(Bitmap alphaSource, Bitmap image) {
        Mat sourceMat = new Mat();
        // alphaSource is first scaled to image's size so both mats have equal dimensions.
        Bitmap scaledSource = Bitmap.createScaledBitmap(alphaSource, image.getWidth(), image.getHeight(), true);
        Utils.bitmapToMat(scaledSource, sourceMat);

        Mat alphaMat = new Mat();
        // bitmapToMat produces a four-channel RGBA mat, so channel index 3 is alpha.
        Core.extractChannel(sourceMat, alphaMat, 3);

        Mat imageMat = new Mat();
        // The mutable ARGB_8888 copy with alpha keeps image unmodified and is the bitmap that
        // gets returned.
        Bitmap bitmapCopy = image.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCopy.setHasAlpha(true);
        Utils.bitmapToMat(bitmapCopy, imageMat);

        ArrayList channels = new ArrayList();
        Core.split(imageMat, channels);
        // Dropping the fourth entry and appending alphaMat puts alphaMat at index 3, so the list
        // again has four entries.
        ((Mat) channels.remove(3)).release();

        channels.add(alphaMat);
        Core.merge(channels, imageMat);
        Utils.matToBitmap(imageMat, bitmapCopy);
        // The native buffers are freed here rather than left to finalization.
        sourceMat.release();
        imageMat.release();
        for (Object channel : channels) {
            ((Mat) channel).release();
        }
        return bitmapCopy;
    }

    /**
     * Converts 80 dp to pixels, since densityDpi / 160 is the dp scale. At 480 dpi this gives 3 *
     * 80 = 240.
     */
    public static int getThumbSizePx(Context context) {
        return Math.round((context.getResources().getDisplayMetrics().densityDpi / 160.0f) * 80.0f);
    }

    /**
     * Scales the bitmap so its shorter side equals minSide, keeping the aspect ratio with integer
     * division. If either side is already below minSide, the bitmap is returned as is. For
     * 2000x1000 with minSide 500, the width becomes 500 * 2000 / 1000 = 1000, giving 1000x500.
     */
    public static Bitmap scaleToMinSide(Bitmap bitmap, int minSide) {
        if (bitmap.getWidth() < minSide || bitmap.getHeight() < minSide) {
            return bitmap;
        }
        if (bitmap.getWidth() < bitmap.getHeight()) {
            return Bitmap.createScaledBitmap(bitmap, minSide, (minSide * bitmap.getHeight()) / bitmap.getWidth(), true);
        }
        return Bitmap.createScaledBitmap(bitmap, (minSide * bitmap.getWidth()) / bitmap.getHeight(), minSide, true);
    }

    /**
     * Both sides are multiplied by sqrt(maxPixels / area), so the result holds about maxPixels
     * pixels. For 4000x3000 with a budget of 3000000 the scale is 0.5, giving 2000x1500. Bitmaps
     * already within budget come back unchanged.
     */
    public static Bitmap scaleToPixelBudget(Bitmap bitmap, int maxPixels) {
        if (bitmap.getWidth() * bitmap.getHeight() > maxPixels) {
            float scale = (float) (Math.sqrt(maxPixels) / Math.sqrt(bitmap.getWidth() * bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    /**
     * isH mirrors left to right and isV mirrors top to bottom. With both false the matrix is the
     * identity.
     */
    public static Bitmap flip(Bitmap bitmap, boolean isH, boolean isV) {
        Matrix matrix = new Matrix();
        matrix.preScale(isH ? -1.0f : 1.0f, isV ? -1.0f : 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Sticky immersive mode: the status and navigation bars are hidden and reappear only briefly
     * after a swipe. The layout flags keep content laid out as if the bars were absent.
     */
    public static void hideSystemUi(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The view always gets a copy rather than the caller's bitmap, and a null bitmap leaves the
     * view unchanged. A copy of 40,000,000 bytes or more is halved in each side and passed through
     * JPEG at quality 20. For example, a 5000x4000 ARGB_8888 copy (80,000,000 bytes) comes back as
     * 2500x2000 with no alpha.
     */
    public static void setImageCompressed(TouchImageView imageView, Bitmap bitmap) {
        if (bitmap == null) return;
        Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
        if (bitmapCopy.getByteCount() >= 40_000_000) {
            Bitmap halfSize = Bitmap.createScaledBitmap(bitmapCopy, bitmapCopy.getWidth() / 2, bitmapCopy.getHeight() / 2, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            halfSize.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            bitmapCopy = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        imageView.setImageBitmap(bitmapCopy);
    }

    /**
     * Gives the width of the text's tight glyph bounds in the view's current paint, not its
     * advance width.
     */
    public static int measureTextWidth(TextView textView, String text) {
        Rect rect = new Rect();
        textView.getPaint().getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * createBitmap sizes the result to the rotated bounds, so a 90 degree turn swaps width and
     * height.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
