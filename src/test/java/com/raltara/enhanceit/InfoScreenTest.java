/*
 * Robolectric tests that open the info screen from the main screen's settings button and check
 * what each button does: which intent it starts, which dialog or toast it shows, and that no
 * purchase path turns premium on. The click helper resets Robolectric's recorded dialogs and
 * toasts before each tap, so dialogText and the latest toast reflect only that tap. It then drains
 * the main looper so posted work runs before the started intent is read. tearDown puts back the
 * paid flag and the support-email property that the tests change. The last test turns on activity
 * checking, so an intent that nothing resolves is not started.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.editor.PremiumUtils;

import com.zipoapps.premiumhelper.PaidState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J15 info screen, J16 paywall, and the store page's web fallback. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {
    /**
     * Every purchase-related button is expected to show exactly this dialog message; the asserts
     * use equals, so any change to the app's wording breaks them.
     */
    private static final String NO_PURCHASES = "Purchases are not available in this build.";

    @After
    public void tearDown() {
        // The second test turns paid on, so it is reset here and each test starts as an unpaid
        // user.
        PaidState.setPaid(false);
        System.clearProperty("enhanceit.support_email");
    }

    /**
     * Reaches the info screen as a user would: it builds the main screen, taps settings, checks
     * that the recorded intent targets InfoActivity, and builds InfoActivity from that same intent
     * so any extras reach it.
     */
    private static InfoActivity openInfo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings_button).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later call sees only intents
        // started after this point.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InfoActivity.class, next).setup().get();
    }

    // Clicks the view and returns the activity it started, if any.
    private static Intent click(Activity activity, int id) {
        // Without these resets, a dialog or toast left by an earlier tap would still count as the
        // latest one and could satisfy the asserts.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Work the click posts to the main looper runs here, before the started activity or dialog
        // is read.
        ShadowLooper.idleMainLooper();
        // Returns null when the tap started nothing, which the purchase buttons are expected to
        // do.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns null when no dialog has been shown since the last reset; otherwise it returns the
     * message as text.
     */
    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void infoButtonsOpenStorePagesPaywallSettingsAndSupport() {
        // The support button is expected to put this address into its mailto URI, as checked
        // below.
        System.setProperty("enhanceit.support_email", "help@example.com");
        InfoActivity info = openInfo();
        // apps and packages are parallel arrays: the button at index i must open the store page
        // for the package at the same index.
        int[] apps = {R.id.info_denoiseit, R.id.info_colorizeit, R.id.info_picturizeit, R.id.info_emotimeter};
        String[] packages = {"example.denoiseit", "com.example.colorizeit", "example.picturizeit",
                "com.example.appdev.emotimeter_facialemotionrecognizer"};
        for (int i = 0; i < apps.length; i++) {
            Intent started = click(info, apps[i]);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("market://details?id=" + packages[i], started.getData().toString());
        }
        // All four purchase buttons must start no activity and must show the same no-purchases
        // dialog.
        for (int id : new int[] {R.id.info_premium, R.id.info_purchase, R.id.info_remove_ads, R.id.info_manage}) {
            assertEquals(null, click(info, id));
            assertEquals(NO_PURCHASES, dialogText());
        }
        click(info, R.id.info_rate);
        assertEquals("Rating is not available in this build.", dialogText());
        click(info, R.id.info_settings);
        assertEquals("This page is not available in this build.", ShadowToast.getTextOfLatestToast());
        Intent mail = click(info, R.id.info_support);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getData().toString());
        // Confirms that none of the taps above changed the premium state.
        assertFalse(PremiumUtils.isPremium());
    }

    @Test
    public void paywallChangesNothingAndPremiumViewsFollowOnResume() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View crown = main.get().findViewById(2131362357);
        crown.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NO_PURCHASES, dialogText());
        // Pausing and resuming runs onResume, where the premium views are refreshed; the user is
        // still unpaid, so the view stays visible.
        main.pause().resume();
        assertEquals(View.VISIBLE, crown.getVisibility());

        // Writes a real 300x200 JPEG so the editor has an image to load through its imageUri
        // extra.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<EditActivity> edit = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("imageUri", Uri.fromFile(photo).toString())).setup();
        for (int id : new int[] {R.id.badge_premium, R.id.tab_restoreit}) {
            click(edit.get(), id);
            assertEquals(NO_PURCHASES, dialogText());
        }
        View lock = edit.get().findViewById(R.id.lock_large);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertFalse(PremiumUtils.isPremium());

        // These views change only when onResume runs, so both screens are paused and resumed
        // before their premium marks are checked.
        PaidState.setPaid(true);
        main.pause().resume();
        edit.pause().resume();
        assertEquals(View.GONE, crown.getVisibility());
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(View.GONE, edit.get().findViewById(R.id.lock_medium).getVisibility());
    }

    @Test
    public void storePageFallsBackToWebPageWithoutStoreApp() {
        InfoActivity info = openInfo();
        // With activity checking on, starting an intent that no activity resolves fails instead of
        // being recorded, so a missing store app can be simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A fake browser entry that both URIs below are registered against.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.denoiseit"));
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the web URI resolves, so the market intent fails and the click has to fall back to
        // the web page.
        assertEquals(web.getData(), click(info, R.id.info_denoiseit).getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=example.denoiseit"));
        // Once the market URI resolves as well, it is preferred over the web page.
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(market, browser);
        assertEquals(market.getData(), click(info, R.id.info_denoiseit).getData());
    }
}
