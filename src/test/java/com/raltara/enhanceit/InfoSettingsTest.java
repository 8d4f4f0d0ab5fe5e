/*
 * Robolectric tests for the settings screen. They cover the watermark switch, which keeps its
 * value across a resume and across a fresh activity, and the Go Premium dialog, whose three
 * buttons all lead to the no-purchases message. They also cover the action bar, menu and back
 * navigation, and the one-time remove-watermark award that is read from preferences on resume. The
 * tests read and write the activity's prefs and watermarkSwitch fields directly.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J17 settings screen and its one-time watermark award. */
@RunWith(RobolectricTestRunner.class)
public class InfoSettingsTest {

    @Test
    public void watermarkKeptSubscribeAsksBillingInfoAndBackRoute() {
        // The switch starts checked. After a tap and a resume it stays off, and a newly built
        // activity also reads it as off, so the value is stored and not only held by the view.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        Switch watermark = settings.findViewById(R.id.watermark);
        assertTrue(watermark.isChecked());
        watermark.performClick();
        controller.pause().resume();
        assertFalse(watermark.isChecked());
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get().watermarkSwitch.isChecked());

        // Each of the three dialog buttons is tried in turn, and every one must lead to the same
        // no-purchases message.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            settings.findViewById(R.id.nopremium).performClick();
            AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Go Premium", shadowOf(options).getTitle().toString());
            options.getButton(which).performClick();
            // Lets the follow-up dialog appear before it is read as the latest one.
            ShadowLooper.idleMainLooper();
            AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Purchases are not available in this build.", shadowOf(answer).getMessage().toString());
            answer.dismiss();
        }
        // Since nothing was bought, the not-premium panel stays visible after a resume and the
        // premium panel stays hidden.
        controller.pause().resume();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.nopremium).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.yespremium).getVisibility());

        // The action bar carries the title and the up button.
        assertEquals("Settings", settings.getActionBar().getTitle().toString());
        assertTrue((settings.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(settings).clickMenuItem(R.id.info);
        assertEquals(InfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Back does more than finish: it must also start MainActivity explicitly.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void removeWatermarkAwardTurnsSwitchOffOnce() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // The award is applied on resume, which is why the test pauses and resumes after writing
        // it.
        settings.prefs.edit().putBoolean("remove-watermark", true).apply();
        controller.pause().resume();
        assertFalse(settings.watermarkSwitch.isChecked());
        // The default here is true, so reading false proves the flag was written back as false and
        // not merely removed.
        assertFalse(settings.prefs.getBoolean("remove-watermark", true));
        // The award is counted once in noWatermarks.
        assertEquals(1, settings.prefs.getInt("noWatermarks", 0));
        // The user turns it back on: the spent award does not turn it off again.
        settings.watermarkSwitch.performClick();
        controller.pause().resume();
        assertTrue(settings.watermarkSwitch.isChecked());
        assertTrue(settings.prefs.getBoolean("watermark", false));
    }
}
