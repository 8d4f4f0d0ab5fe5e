/*
 * Runs setup for the main screen that depends on layout, once views have been measured. It reads
 * the preview image's height and measures device RAM, then picks a random background with its
 * blurred twin. The two are shown as half-clipped images that meet in the middle. RAM in GiB is
 * stored on the application object, and it decides both how many backgrounds are candidates and
 * whether low-resolution variants are loaded.
 */
package app.editor;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.raltara.enhanceit.EnhanceIt;
import com.raltara.enhanceit.MainActivity;
import com.raltara.enhanceit.R;

public final class BackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public BackgroundLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;
        // The height is only known after layout, which is why this runs in a global-layout
        // callback; it is used below to offset the preview horizontally.
        activity.dragOffset = activity.previewImage.getHeight();
        ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        ((EnhanceIt)activity.getApplication()).totalRamGb = (double)memoryInfo.totalMem / 1.073741824E9D;
        // Low-memory devices pick from fewer, low-resolution backgrounds
        int backgroundCount = 10;
        if (((EnhanceIt)activity.getApplication()).totalRamGb < 2.2D) {
            backgroundCount = 4;
        }

        // Math.random() is in [0,1), so with 10 candidates the index is 1 to 10 and with 4 it is 1
        // to 4; e.g. 0.37 * 10 = 3.7, cast to 3, plus 1 gives 4.
        int backgroundIndex = (int)(Math.random() * (double)backgroundCount) + 1;
        String suffix = "";
        if (((EnhanceIt)activity.getApplication()).totalRamGb < 2.2D) {
            suffix = "lowres";
        }

        // For index 4 on a low-RAM device this looks up "fondo4lowres" and "fondo4blurlowres";
        // getIdentifier returns 0 when no such drawable exists.
        int backgroundId = activity.getResources().getIdentifier("fondo" + backgroundIndex + suffix, "drawable", activity.getPackageName());
        int blurId = activity.getResources().getIdentifier("fondo" + backgroundIndex + "blur" + suffix, "drawable", activity.getPackageName());
        ImageView leftImage = activity.findViewById(R.id.background_image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false the bitmap is decoded at the resource's pixel size, without density
        // scaling.
        options.inScaled = false;
        Bitmap background = BitmapFactory.decodeResource(activity.getResources(), backgroundId, options);
        Bitmap blurred = BitmapFactory.decodeResource(activity.getResources(), blurId, options);
        BitmapDrawable backgroundDrawable = new BitmapDrawable(activity.getResources(), background);
        BitmapDrawable blurredDrawable = new BitmapDrawable(activity.getResources(), blurred);
        activity.leftClip = new ClipDrawable(backgroundDrawable, Gravity.END, ClipDrawable.HORIZONTAL);
        ImageView rightImage = activity.findViewById(R.id.background_blur_image);
        activity.rightClip = new ClipDrawable(blurredDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        leftImage.setImageDrawable(activity.leftClip);
        rightImage.setImageDrawable(activity.rightClip);
        // Levels run from 0 to 10000, so 5000 shows half of each: the sharp image is anchored to
        // its end edge and the blurred one to its start edge.
        activity.leftClip.setLevel(5000);
        activity.rightClip.setLevel(5000);
        activity.previewContainer.setX((float)activity.clickTarget.getWidth() / 2.0F);
        // This centers the preview on the split; e.g. a click-target width of 1080 and a
        // dragOffset of 200 put the container at 540 and the image at 440.
        activity.previewImage.setX((float)activity.clickTarget.getWidth() / 2.0F - activity.dragOffset / 2.0F);
        // When activity.layoutListener holds this listener, removing it stops every later layout
        // pass from decoding both bitmaps again and picking a new random background.
        activity.previewImage.getViewTreeObserver().removeOnGlobalLayoutListener(activity.layoutListener);
    }
}
