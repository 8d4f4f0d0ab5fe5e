/*
 * Robolectric tests that start the main screen through the package's launch intent. They check the
 * initial views, that the camera button depends on the camera feature, and that stored enhance
 * actions containing an extra entry still load. Views are found by raw numeric ids. The last test
 * feeds its actions JSON in through a system property and clears the static
 * EnhanceAction.enhanceActionList before and after, so the list is rebuilt from that JSON and does
 * not carry over to other tests.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J1: the launcher opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity launch() {
        // The intent comes from the package's launcher entry, the way a home screen would start
        // the app.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void launcherShowsSplitBackgroundAndGalleryButton() throws Exception {
        MainActivity activity = launch();
        assertTrue(((ImageView) activity.findViewById(2131362181)).getDrawable() instanceof ClipDrawable);
        assertTrue(((ImageView) activity.findViewById(2131362182)).getDrawable() instanceof ClipDrawable);
        // 5000 is half of a ClipDrawable's 0 to 10000 level range, so each side shows half of its
        // image.
        assertEquals(5000, activity.leftClip.getLevel());
        assertEquals(5000, activity.rightClip.getLevel());
        View gallery = activity.findViewById(2131362197);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertTrue(((TextView) gallery).getText().length() > 0);
        // The premium crown shows for an unpaid user.
        assertEquals(View.VISIBLE, activity.findViewById(2131362357).getVisibility());
        // DeferredActionDispatcher(1) hides the cover once the app is attached.
        for (int i = 0; i < 20 && activity.findViewById(2131362537).getVisibility() != View.GONE; i++) {
            // Allows up to 20 rounds of 50 ms, about one second, for the cover to hide, and idles
            // the looper each round so posted steps run.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, activity.findViewById(2131362537).getVisibility());
    }

    @Test
    public void cameraButtonHiddenWithoutCameraAndShownWithOne() {
        // Robolectric reports no camera by default, so the button is INVISIBLE rather than GONE;
        // after the feature is set, only a fresh launch shows it.
        assertEquals(View.INVISIBLE, launch().findViewById(2131361989).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        assertEquals(View.VISIBLE, launch().findViewById(2131361989).getVisibility());
    }

    @Test
    public void storedActionsWithAnEntryAddedLaterStillLoad() throws Exception {
        JSONObject stored;
        // Starts from the bundled actions asset and copies the autoBtn entry under a new key,
        // newBtn.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("enhance_actions.json")) {
            stored = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        stored.getJSONObject("actions").put("newBtn", stored.getJSONObject("actions").getJSONObject("autoBtn"));
        // The stored actions are supplied through this system property.
        System.setProperty("enhanceit.enhance_actions_json_v1", stored.toString());
        // Clearing the static list makes the launch load the actions again instead of reusing a
        // list from an earlier test.
        EnhanceAction.enhanceActionList = null;
        try {
            MainActivity activity = launch();
            // Nine entries must load; the extra newBtn key must not stop the load.
            assertEquals(9, EnhanceAction.enhanceActionList.size());
            assertNotNull(EnhanceAction.getAction(activity, "stylesList"));
        } finally {
            // Cleanup runs in finally, so a failing assert does not leave the property or the
            // cached list set for later tests.
            System.clearProperty("enhanceit.enhance_actions_json_v1");
            EnhanceAction.enhanceActionList = null;
        }
    }
}
