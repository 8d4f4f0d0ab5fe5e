/*
 * Runs EditActivity under Robolectric against the local EnhanceServer or small in-test HTTP
 * servers. It checks the enhancement tabs and styles, the premium gate, the offline and timeout
 * dialogs, the first-run hints, and how request parameters and response headers are mapped. setUp
 * starts EnhanceServer and sets the base-URL property. Tests needing other answers override the
 * property before opening the editor. Waits run the main looper between sleeps because results are
 * posted back from background work. tearDown stops the servers and clears the paid state and
 * property.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ClipDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.zipoapps.premiumhelper.PaidState;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.regex.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.EnhanceServer;

/** J9 enhancements through the server and J14 tutorial hints, on the edit screen of a photo made here. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceTest {
    /**
     * Log of requests the fake server saw. It is written on the server's handler thread and read
     * by the test thread, hence a copy-on-write list.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * The noise header the fake server returns. It is volatile because the test changes it while
     * the server thread reads it.
     */
    private volatile String noise = "1";
    private HttpServer fake;
    private ActivityController<EditActivity> controller;
    private EditActivity a;

    @Before
    public void setUp() throws Exception {
        EnhanceServer.start();
        System.setProperty("enhanceit.base_url_v1", EnhanceServer.baseUrl());
    }

    @After
    public void tearDown() {
        EnhanceServer.stop();
        if (fake != null) {
            fake.stop(0);
        }
        PaidState.setPaid(false);
        System.clearProperty("enhanceit.base_url_v1");
    }

    /**
     * A 320x240 bitmap. The grey version sets all three channels to (x + y) % 256, and the colour
     * version varies red with x and green with y. For example, (10, 5) is grey 15, or rgb(7, 5,
     * 240) in colour.
     */
    private static Bitmap photo(boolean colour) {
        int[] px = new int[320 * 240];
        for (int i = 0; i < px.length; i++) {
            int x = i % 320, y = i / 320, v = (x + y) % 256;
            px[i] = colour ? Color.rgb(x * 255 / 320, y, 255 - v) : Color.rgb(v, v, v);
        }
        return Bitmap.createBitmap(px, 320, 240, Bitmap.Config.ARGB_8888);
    }

    // Opens the editor as MainActivity.handleSendIntent does and waits for the load.
    private void open(boolean colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(colour).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        controller = Robolectric.buildActivity(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditActivity.class).putExtra("imageUri", Uri.fromFile(file).toString())).setup();
        a = controller.get();
        // Ready once the session has a result bitmap and the style adapter exists, or after 30 s.
        waitWhile(() -> a.imageProcessor.resultBitmap == null || a.styleAdapter == null, 30);
    }

    private static void waitWhile(BooleanSupplier busy, int seconds) throws Exception {
        // seconds * 50 rounds of 20 ms. One more idle after the loop runs anything posted in the
        // last round.
        for (int i = 0; i < seconds * 50 && busy.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    // Waits while an enhancement runs (its overlay shows).
    private void done(int seconds) throws Exception {
        // toolbarBlur stays visible while a run is in progress, so its hiding marks the end.
        waitWhile(() -> a.toolbarBlur.getVisibility() == View.VISIBLE, seconds);
    }

    // Taps a tab or style, applies its first-run hint and waits for the run.
    private void tap(View view) throws Exception {
        view.performClick();
        // A visible tutorial overlay means the first-run hint is up. Its title text goes on to the
        // run, whereas tutorialStepText closes it without one, as the hint test shows.
        if (a.tutorialBlur.getVisibility() == View.VISIBLE) {
            a.tutorialTitleText.performClick();
        }
        done(20);
    }

    private void tap(int id) throws Exception {
        tap(a.findViewById(id)); // a tab
    }

    /**
     * Bottom-bar menu items by index. The tests use 4 before the tabs, 6 before the styles and 8
     * before the tutorials.
     */
    private void click(int menuItem) {
        ((ViewGroup) a.bottomBarLayout.getChildAt(1)).getChildAt(menuItem).performClick();
    }

    /**
     * The third child of the adjust bar holds cancel at 0 and accept at 1. The relight cancel
     * below adds no undo step.
     */
    private void adjust(boolean accept) {
        ((ViewGroup) a.adjustBarLayout.getChildAt(2)).getChildAt(accept ? 1 : 0).performClick();
    }

    /**
     * Button 0 only reads the latest dialog's message. Any other value clicks that button first
     * and runs its posted work.
     */
    private static String message(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (button != 0) {
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private int lastStep() {
        // Action code of the newest undo entry.
        return a.imageProcessor.undoStack.get(a.imageProcessor.undoStack.size() - 1)[0];
    }

    @Test
    public void eachTabAndAStyleRunOnTheServer() throws Exception {
        open(true);
        click(4);
        // The premium gate: an unpaid user's tap on a crowned tab opens the paywall.
        assertEquals(View.VISIBLE, a.findViewById(R.id.crown_rescol).getVisibility());
        a.findViewById(R.id.tab_rescolit).performClick();
        // The premium tap opens the purchase dialog and never reaches the tutorial overlay.
        assertTrue(message(0).contains("Purchases"));
        assertEquals(View.GONE, a.tutorialBlur.getVisibility());
        PaidState.setPaid(true);
        int[] single = {R.id.tab_autoit, R.id.tab_deblurit, R.id.tab_restoreit, R.id.tab_rescolit, R.id.tab_colorizeit};
        for (int i = 0; i < single.length; i++) {
            tap(single[i]);
            // Indexes 3 and 4 are rescol and colorize. On this coloured photo both show the
            // colorize warning, and its positive button continues the run.
            if (i > 2) { // a coloured photo: colorization warns, then goes on
                assertEquals(a.getString(R.string.warning_colorize), message(AlertDialog.BUTTON_POSITIVE));
                done(20);
            }
            // Each finished run adds exactly one undo step.
            assertEquals(i + 1, a.imageProcessor.undoStack.size());
        }
        assertEquals(EnhanceAction.ACTION_COLORIZE, lastStep());
        tap(R.id.tab_denoiseit);
        assertEquals(View.VISIBLE, a.denoiseLayout.getVisibility());
        adjust(true);
        assertEquals(EnhanceAction.ACTION_DENOISE, lastStep());
        // Five colour results on the slider; the one dragged to is committed.
        tap(R.id.tab_coloradjustit);
        // Max 4 means five results, indexes 0..4, matching result1..result5.
        assertEquals(4, a.adjustSeekBar.getMax());
        shadowOf(a.adjustSeekBar).getOnSeekBarChangeListener().onProgressChanged(a.adjustSeekBar, 4, true);
        assertEquals(a.getString(R.string.result5), a.adjustTitle.getText().toString());
        Bitmap chosen = a.resultBitmaps.get(4);
        adjust(true);
        // Accepting makes the chosen result the new source: the same object, not a copy.
        assertSame(chosen, a.imageProcessor.sourceBitmap);
        tap(R.id.tab_relightit);
        adjust(false);
        // Seven steps: the five single tabs, denoise and colour adjust. Cancelling relight adds
        // none.
        assertEquals(7, a.imageProcessor.undoStack.size());
        // Styles: the dots show page 0; a dot jumps to its page's first style.
        click(6);
        ViewGroup dots = a.findViewById(R.id.style_page_dots);
        // Compared by value: the first dot carries this filter and page 3's dot does not.
        ColorFilter active = new PorterDuffColorFilter(a.getColor(2131099731), PorterDuff.Mode.SRC_ATOP);
        assertEquals(active, ((ImageView) dots.getChildAt(0)).getColorFilter());
        assertNotEquals(active, ((ImageView) dots.getChildAt(3)).getColorFilter());
        dots.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Child 54 is taken as the first style of page 3, and the scroll position must match its
        // left edge.
        View style = a.styleRecycler.getChildAt(54);
        assertEquals(style.getLeft(), a.styleRecycler.getScrollX());
        tap(style);
        assertEquals(3, a.adjustSeekBar.getMax());
        assertEquals(a.getString(R.string.result3), a.adjustTitle.getText().toString());
        adjust(true);
        assertEquals(EnhanceAction.ACTION_PICTURIZE, lastStep());
        // Results that all arrived are shown without a timeout report.
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").isEmpty());
    }

    @Test
    public void offlineShowsDialogWithRetry() throws Exception {
        open(true);
        ConnectivityManager connectivity = a.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        a.findViewById(R.id.tab_autoit).performClick();
        assertEquals(a.getString(R.string.offline_advice), message(0));
        assertEquals(a.getString(R.string.offline_title), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals(View.GONE, a.tutorialBlur.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        message(AlertDialog.BUTTON_NEGATIVE); // retry: the tap's way again, to the first-run hint
        assertEquals(View.VISIBLE, a.tutorialBlur.getVisibility());
    }

    @Test
    public void serverThatNeverAnswersEndsInRetryDialogAndBackAbandonsARun() throws Exception {
        // Never accepted: the upload goes out and the read times out after 100 s.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty("enhanceit.base_url_v1", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            open(true);
            tap(R.id.tab_autoit);
            // 110 s covers the 100 s read timeout.
            done(110);
            assertEquals(a.getString(R.string.warning_returned_nothing), message(AlertDialog.BUTTON_POSITIVE));
            // The retry dialog leaves the overlay up until back is pressed.
            assertEquals(View.VISIBLE, a.toolbarBlur.getVisibility());
            a.onBackPressed();
            assertEquals(View.GONE, a.toolbarBlur.getVisibility());
        }
        // The abandoned run ends (its connection reset) without a word.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Waits up to 30 s for an empty task on the activity's executor, giving the abandoned run
        // time to end before the dialog check.
        a.executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // The same dialog as before shows the abandoned run opened no new one, and the empty stack
        // shows it added no step.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(a.imageProcessor.undoStack.isEmpty());
    }

    @Test
    public void firstRunShowsHintAndTutorialsPageThrough() throws Exception {
        open(true);
        a.findViewById(R.id.tab_autoit).performClick();
        assertEquals(a.getString(R.string.effects_tutorial_title_1), a.tutorialHeadText.getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.hint_before)).getDrawable());
        assertTrue(((ImageView) a.findViewById(R.id.hint_after)).getDrawable() instanceof ClipDrawable);
        ((CheckBox) a.findViewById(R.id.dontShowAgain)).setChecked(true);
        // With dontShowAgain checked, tutorialStepText closes the hint without starting a run, so
        // both overlays are gone.
        a.tutorialStepText.performClick();
        assertEquals(View.GONE, a.tutorialBlur.getVisibility());
        assertEquals(View.GONE, a.toolbarBlur.getVisibility());
        // "Don't show again" holds after a restart, when the actions are loaded anew.
        controller.pause().stop().destroy();
        // Nulling the static list makes the next open load the actions anew, as after a restart,
        // so the flag must have been kept outside the list.
        EnhanceAction.enhanceActionList = null;
        open(true);
        a.findViewById(R.id.tab_autoit).performClick();
        assertEquals(View.GONE, a.tutorialBlur.getVisibility());
        assertEquals(View.VISIBLE, a.toolbarBlur.getVisibility());
        done(20);
        // The tutorials view pages through the five effects, then closes.
        click(8);
        a.findViewById(R.id.tutorials_effects).performClick();
        for (int title : new int[]{R.string.effects_tutorial_title_1, R.string.effects_tutorial_title_2,
                R.string.effects_tutorial_title_3, R.string.effects_tutorial_title_4, R.string.effects_tutorial_title_5}) {
            assertEquals(a.getString(title), a.tutorialHeadText.getText().toString());
            a.tutorialTitleText.performClick();
        }
        assertEquals(View.GONE, a.tutorialBlur.getVisibility());
    }

    // Records "path name-or-denoiseStrength"; an upload gets name r.jpg and the noise header; result k
    // is a grey of 40 * k, and r_3.jpg answers ready: False to its first two polls.
    private void fakeServer(String path) throws Exception {
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            String name = exchange.getRequestHeaders().getFirst("name");
            // Multipart form field: captures the line after the blank line that follows the
            // denoiseStrength part header.
            Matcher strength = Pattern.compile("\"denoiseStrength\"\r\n.*\r\n\r\n(.*)\r\n")
                    .matcher(new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1"));
            // An entry is the path plus the name header, or else the denoiseStrength value, or
            // else empty.
            String entry = exchange.getRequestURI().getPath() + " " + (name != null ? name : strength.find() ? strength.group(1) : "");
            seen.add(entry);
            // k is the digit in names r_0.jpg to r_9.jpg and 0 otherwise. For example, r_3.jpg
            // gives 3, grey 120.
            int k = name != null && name.matches("r_\\d\\.jpg") ? name.charAt(2) - '0' : 0;
            exchange.getResponseHeaders().add("name", "r.jpg");
            exchange.getResponseHeaders().add("noise", noise);
            // frequency counts this request too, so the first two r_3.jpg polls get False and the
            // third gets True.
            exchange.getResponseHeaders().add("ready", k == 3 && Collections.frequency(seen, entry) < 3 ? "False" : "True");
            Bitmap result = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            result.eraseColor(Color.rgb(40 * k, 40 * k, 40 * k));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
            exchange.close();
        });
        fake.start();
        // path prefixes every request the app makes, as the /api/ lists in the request test show.
        System.setProperty("enhanceit.base_url_v1", "http://127.0.0.1:" + fake.getAddress().getPort() + path);
    }

    @Test
    public void denoiseStrengthAndNoiseHeaderMapBothWays() throws Exception {
        fakeServer("/");
        noise = "2.65";
        open(true);
        tap(R.id.tab_denoiseit);
        // A first run has no level (-1) and sends 0.45; the answer 2.65 is level 3, shown as 4.
        assertEquals("/enhance/denoise/ 0.45", seen.get(0));
        assertEquals(3, a.denoiseSeekBar.getProgress());
        assertEquals("4", a.denoiseValue.getText().toString());
        noise = "0.2";
        a.denoiseSeekBar.setProgress(4);
        shadowOf(a.denoiseSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.denoiseSeekBar);
        done(20);
        // Index 2 is the second upload, after the first run's two requests. Level 4 sends strength
        // 3.2.
        assertEquals("/enhance/denoise/ 3.2", seen.get(2));
        assertEquals(0, a.selectedResultIndex); // noise below 1 is level 0
    }

    @Test
    public void requestUrlFromActionUrlAndALateResult() throws Exception {
        PaidState.setPaid(true);
        fakeServer("/api/");
        open(false);
        tap(R.id.tab_colorizeit); // a grey photo: no warning
        tap(a.styleRecycler.getChildAt(0));
        tap(R.id.tab_coloradjustit);
        // The first four requests: the colorize upload and fetch, then the style upload and its
        // first result fetch by the name r_0.jpg.
        assertEquals(Arrays.asList("/api/colorization/colorize/ 0.45", "/api/colorization/request_colorize/ r.jpg",
                "/api/picturize/style/ 0.45", "/api/picturize/request_picturize/ r_0.jpg"), seen.subList(0, 4));
        // r_3.jpg was polled three times: two not-ready answers, then the result.
        assertEquals(3, Collections.frequency(seen, "/api/picturize/request_picturize/ r_3.jpg"));
        // The late result is polled until it comes; each result lands in its own slot.
        assertEquals(Arrays.asList("/api/enhance/color/ 0.45", "/api/enhance/request_res/ r.jpg"), seen.subList(9, 11));
        assertEquals(3, Collections.frequency(seen, "/api/enhance/request_res/ r_3.jpg"));
        for (int k = 0; k < 5; k++) {
            // Result k is grey 40 * k, and a delta of 3 allows for JPEG loss.
            assertEquals(40 * k, Color.red(a.resultBitmaps.get(k).getPixel(0, 0)), 3);
        }
    }

    @Test
    public void monochromeCheckOnGreyAndColouredPhotos() {
        assertTrue(app.features.FeatureGate.isEnabled());
        // isMonochrome is static, so it is checked on bare bitmaps without opening the editor.
        assertTrue(EditActivity.isMonochrome(photo(false)));
        assertFalse(EditActivity.isMonochrome(photo(true)));
    }
}
