/*
 * Launches the app under Robolectric. It starts the local EnhanceServer, points the app at it
 * through a system property, and resolves and starts the launcher activity, or sends that activity
 * a photo as an ACTION_SEND share when -Dphoto is given. If the activity starts another one at
 * once, the second is built and used instead. After about five seconds of main-looper idling, the
 * shown window is drawn to a PNG and the server is stopped.
 */
package com.raltara.enhanceit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.EnhanceServer;

/**
 * The start command: `mvn test -Dtest=AppStart [-Dphoto=/path/to/photo.jpg]`. It starts the
 * enhancement server stand-in, opens the launcher activity as the host does (or hands the photo to
 * the app as an ACTION_SEND share), and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        EnhanceServer.start();
        // Set before any activity is built, so it is already in place when the app's code runs.
        System.setProperty("enhanceit.base_url_v1", EnhanceServer.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match. With no launcher activity resolved, get(0) throws.
        Class<? extends Activity> main = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        String photo = System.getProperty("photo", "");
        Intent intent = new Intent(launcher).setClassName(found.get(0).activityInfo.packageName, main.getName());
        if (!photo.isEmpty()) {
            // A non-empty photo property replaces the launcher intent with a share whose
            // EXTRA_STREAM is a file URI of that path.
            intent = new Intent(Intent.ACTION_SEND).setType("image/*").setClass(RuntimeEnvironment.getApplication(), main)
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photo)));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, intent).setup();
        Activity shown = controller.get();
        // An activity that forwards straight away leaves its next intent here, and that activity
        // is the one screenshotted.
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        if (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // 50 rounds of 100 ms give background work about five seconds, running posted main-thread
        // tasks after each sleep.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = shown.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from failing on a zero-size window.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + shown.getClass().getName() + "; screenshot: " + out.getAbsolutePath());
        EnhanceServer.stop();
    }
}
