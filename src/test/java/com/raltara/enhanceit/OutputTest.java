/*
 * Robolectric tests for editor output: cropping through UCropActivity and onActivityResult, saving
 * through the media store or, below API 29, straight to a file, sharing through a FileProvider URI
 * with a chooser callback, and the save menu's size and format rules. The Media provider,
 * registered for MediaStore.AUTHORITY, keeps inserted rows in a list and backs each row id with a
 * cache file, so tests can read what was saved and can make writes fail. The helpers work
 * together: open builds EditActivity and waits until the image is processed and the download
 * button is clickable; save then taps download, a format, a size and the save button in that
 * order; image reduces a file to a "mime WxH" string for comparison. tearDown resets the paid flag
 * and stops the local EnhanceServer that one test starts.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.zipoapps.premiumhelper.PaidState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.EnhanceServer;

/** J11 crop, J12 save, J13 share, and the save menu's rules. */
@RunWith(RobolectricTestRunner.class)
public class OutputTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Building the provider under MediaStore.AUTHORITY sends the app's media store calls here.
     * JUnit makes a new test instance for each test, so rows start empty every time.
     */
    private final Media media = Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY).get();

    /** The media store (Robolectric has none): rows in a list, files in the cache. */
    public static class Media extends ContentProvider {
        /**
         * A row's index is its id minus one; deleted rows become null instead of being removed, so
         * later ids still line up.
         */
        final List<ContentValues> rows = new ArrayList<>();
        /**
         * When set, every openFile call fails, which simulates a write that cannot be done.
         */
        boolean fail;

        File file(long id) { return new File(getContext().getCacheDir(), "media" + id); }
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id is the list size after the add, so the first insert gets id 1 and the second
            // gets id 2, which is why the tests read media.file(1) or media.file(2).
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (fail) throw new FileNotFoundException("storage full");
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * For example, deleting id 1 nulls index 0, which the failed-save test checks.
         */
        @Override public int delete(Uri uri, String s, String[] a) { rows.set((int) ContentUris.parseId(uri) - 1, null); return 1; }
        /**
         * These return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        PaidState.setPaid(false);
        // Stops the server started by the save-size test so it does not run on into other tests.
        EnhanceServer.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 300 rounds of 50 ms, about 15 seconds, and idles the main looper each
        // round; the final assert fails the test if the condition never holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Uri photo(int width, int height) throws Exception {
        // Every call writes to the same file name, so a new photo replaces the previous one.
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    // The editor as MainActivity.handleSendIntent starts it, once loaded and ready to save.
    private static EditActivity open(Intent intent) throws Exception {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Waits for three things together: a processed result, a clickable download button, and no
        // processing still in flight; saving before then would race the editor.
        waitFor(() -> edit.imageProcessor.resultBitmap != null && edit.downloadButton.isClickable() && !edit.imageProcessor.processing);
        return edit;
    }

    private EditActivity open(int width, int height) throws Exception {
        return open(new Intent(app, EditActivity.class).putExtra("imageUri", photo(width, height).toString()));
    }

    private static boolean shows(android.app.Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Looks for any view in the window showing the string; this is how snackbar messages are
        // detected.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * The order matters: download opens the menu, then a format and a size are chosen, and then
     * the save button is clicked.
     */
    private static void save(EditActivity edit, View format, View size) {
        edit.downloadButton.performClick();
        format.performClick();
        size.performClick();
        ((View) edit.saveButtonLabel.getParent().getParent()).performClick();
    }

    private static String image(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding fills the options' out fields, which carry the mime type and pixel size of the
        // file.
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outMimeType + " " + options.outWidth + "x" + options.outHeight;
    }

    // Taps menu item 10 and returns the crop request.
    private static Intent startCrop(EditActivity edit) throws Exception {
        ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.bottom_bar)).getChildAt(1)).getChildAt(10).performClick();
        // The crop is started after the tap has been handled, so the test waits for it; peek
        // leaves the request in place for the read below.
        waitFor(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        // The editor must start the crop with request code 69, and crop hands results back under
        // the same code.
        assertEquals(69, shadowOf(edit).peekNextStartedActivityForResult().requestCode);
        return shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    // Runs the crop stand-in (OK or cancel) and hands its result to the editor, as the host does.
    private static int crop(EditActivity edit, Intent intent, boolean ok) {
        // Building the crop with setup runs its onCreate. If it is already finishing there, it hit
        // an error, and cropping is skipped.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
        if (ok && !crop.isFinishing()) {
            crop.cropAndFinish();
        }
        crop.finish();
        // Passes the crop's result code and intent to the editor, just as a returning activity
        // would.
        edit.onActivityResult(69, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(crop).getResultCode();
    }

    @Test
    public void cropCommitsUndoableStep() throws Exception {
        EditActivity edit = open(400, 300);
        Intent intent = startCrop(edit);
        // The rect spans 300-100 by 250-50 pixels, which gives a 200x200 image cut from the
        // 400x300 photo.
        crop(edit, intent.putExtra(UCropActivity.EXTRA_CROP_RECT, new Rect(100, 50, 300, 250)), true);
        waitFor(() -> edit.imageProcessor.resultBitmap.getHeight() == 200 && !edit.imageProcessor.processing);
        assertEquals(200, edit.imageProcessor.resultBitmap.getWidth());
        // A step was pushed onto the undo stack; the first element of its first entry is compared
        // with a fixed id.
        assertEquals(2131951658, (int) edit.imageProcessor.undoStack.get(0)[0]);
        // The crop's output file is expected to be deleted once the result has been taken in.
        assertFalse(new File(intent.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI, Uri.class).getPath()).exists());
        edit.undoButton.performClick();
        // Undo returns the image to its original width of 400.
        waitFor(() -> edit.imageProcessor.resultBitmap.getWidth() == 400 && !edit.imageProcessor.processing);
    }

    @Test
    public void cropCancelKeepsImageAndCropErrorShowsDialog() throws Exception {
        EditActivity edit = open(400, 300);
        Bitmap before = edit.imageProcessor.resultBitmap;
        Intent intent = startCrop(edit);
        // A cancelled crop returns result code 0, and the editor keeps its image.
        assertEquals(0, crop(edit, intent, false));
        // Without its input the crop returns its error result.
        new File(intent.getParcelableExtra(UCropActivity.EXTRA_INPUT_URI, Uri.class).getPath()).delete();
        assertEquals(UCropActivity.RESULT_ERROR, crop(edit, intent, true));
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message.startsWith(edit.getString(R.string.crop_error)));
        assertEquals(before, edit.imageProcessor.resultBitmap);
        // The failed crop leaves the image unchanged and pushes no undo step.
        assertTrue(edit.imageProcessor.undoStack.isEmpty());
        // When the cache's images folder can't be made, the crop gets no files and returns its error.
        File images = new File(app.getCacheDir(), "images");
        for (File file : images.listFiles()) {
            file.delete();
        }
        images.delete();
        // Replaces the images folder with a symlink that points inside itself, so the folder
        // cannot be created again.
        Files.createSymbolicLink(images.toPath(), new File(images, "gone").toPath());
        // Recording the current dialog lets assertNotSame prove that this second error opened a
        // new one.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(UCropActivity.RESULT_ERROR, crop(edit, startCrop(edit), true));
        assertNotSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(edit.getString(R.string.crop_error)));
    }

    @Test
    public void saveWritesThroughMediaStoreAndMainScreenShowsSnackbarAfterFailedWrite() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo(400, 300));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, send).setup().get();
        // The main screen opens the editor for a result when it receives a shared image; that same
        // intent is used to open it here.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        EditActivity edit = open(started);
        // A failed write removes its row and shows the error snackbar; the editor stays open.
        media.fail = true;
        save(edit, edit.formatOptionJpeg, edit.resolutionOptionFirst);
        waitFor(() -> shows(edit, R.string.error_saving));
        // The failed write's row, id 1, was deleted again, so index 0 is null.
        assertNull(media.rows.get(0));
        assertEquals(View.GONE, edit.saveProgress.getVisibility());
        assertFalse(edit.isFinishing());
        media.fail = false;
        save(edit, edit.formatOptionJpeg, edit.resolutionOptionFirst);
        waitFor(edit::isFinishing);
        // The retry inserts a second row, id 2, so its data is in media.file(2).
        ContentValues row = media.rows.get(1);
        assertEquals("Pictures/Pixelwright/Enhance it", row.getAsString("relative_path"));
        assertTrue(row.getAsString("_display_name").endsWith(".jpg"));
        assertEquals("image/jpeg 400x300", image(media.file(2)));
        // Hands the editor's result back to the main screen, which is expected to show the
        // image-saved snackbar.
        shadowOf(main).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(shows(main, R.string.imageSaved));
    }

    @Test
    public void saveBelowApi29WritesThePictureFileAndReportsOnlySuccess() throws Exception {
        EditActivity edit = open(400, 300);
        int sdk = Build.VERSION.SDK_INT;
        // Fakes API 28 so the save takes the pre-29 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            save(edit, edit.formatOptionJpeg, edit.resolutionOptionFirst);
            edit.executor.submit(() -> { }).get();
        } finally {
            // Restoring SDK_INT in finally keeps the faked level from leaking into later tests,
            // even if the save throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
        assertFalse(shows(edit, R.string.error_saving));
        // Below API 29, the picture is written as a plain file under external storage, not through
        // the media store provider.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pixelwright/Enhance it").listFiles();
        assertEquals("image/jpeg 400x300", image(saved[0]));
    }

    @Test
    public void shareOffersFileProviderUriAndCountsChosenApp() throws Exception {
        EditActivity edit = open(400, 300);
        edit.shareButton.performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The shared image goes out as a content URI for the cache's images/share.jpg, with only
        // the read grant flag set.
        assertEquals("content://com.raltara.enhanceit.provider/images/share.jpg", uri.toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
        assertEquals("image/jpeg 400x300", image(new File(app.getCacheDir(), "images/share.jpg")));
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        // Installs a package so that one chosen app counts as installed.
        shadowOf(app.getPackageManager()).installPackage(chat);
        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender.class);
        // The chooser reports the picked app; one that is not installed is not counted.
        for (String name : new String[]{"com.example.gone", "com.example.chat"}) {
            // Reports two picks through the chooser's callback: one for an app that is not
            // installed and one for the installed app.
            sender.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(name, "A")), null, null);
        }
        ShadowLooper.idleMainLooper();
        // Only the installed app is counted, so the counter ends at 1.
        assertEquals(1, app.getSharedPreferences("preferences", 0).getInt("sharesCompleted", 0));
    }

    @Test
    public void saveMenuSizesAndSizeAboveShortSideSavesServerUpscale() throws Exception {
        EnhanceServer.start();
        // The editor reaches the local server through the base URL given in this property.
        System.setProperty("enhanceit.base_url_v1", EnhanceServer.baseUrl());
        // Medium and large bring the short side to 1440 and 2160; a lock marks a size that needs the server.
        int[][] cases = {{1500, 2000, View.GONE}, {400, 300, View.VISIBLE}};
        String[] sizes = {"1500x2000 1440x1920 2160x2880", "400x300 1920x1440 2880x2160"};
        EditActivity edit = null;
        for (int i = 0; i < 2; i++) {
            // After the loop, edit is the 400x300 editor.
            edit = open(cases[i][0], cases[i][1]);
            edit.downloadButton.performClick();
            assertEquals(sizes[i], edit.sizeOriginalText.getText() + " " + edit.sizeMediumText.getText() + " " + edit.sizeLargeText.getText());
            assertEquals(cases[i][2], edit.superLockIcon.getVisibility());
            assertEquals(View.VISIBLE, edit.superLockIconLarge.getVisibility());
        }
        // Saving the medium size of a 400x300 image needs an upscale from the server; the result
        // is the first inserted row, so its file is media.file(1).
        save(edit, edit.formatOptionJpeg, edit.resolutionOptionSecond);
        waitFor(edit::isFinishing);
        assertEquals("image/jpeg 1920x1440", image(media.file(1)));
    }

    @Test
    public void formatsNeedPremiumAndGiveExtensionAndMimeType() throws Exception {
        EditActivity edit = open(400, 300);
        save(edit, edit.formatOptionPng, edit.resolutionOptionFirst);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, edit.saveButtonBadge.getVisibility());
        // An unpaid user who picks PNG gets the premium-needed dialog, and no row is inserted.
        assertEquals(edit.getString(R.string.premium_needed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(media.rows.isEmpty());
        PaidState.setPaid(true);
        save(edit, edit.formatOptionPng, edit.resolutionOptionFirst);
        waitFor(edit::isFinishing);
        EditActivity webp = open(400, 300);
        // A new editor saves with the third format option; the asserts below expect it to be WebP.
        save(webp, webp.formatOptionThird, webp.resolutionOptionFirst);
        waitFor(webp::isFinishing);
        String[] types = {"png", "webp"};
        // Row i holds the PNG save for i=0 and the WebP save for i=1, each with the matching
        // extension and mime type, and the files are media.file(1) and media.file(2).
        for (int i = 0; i < 2; i++) {
            assertTrue(media.rows.get(i).getAsString("_display_name").endsWith("." + types[i]));
            assertEquals("image/" + types[i], media.rows.get(i).getAsString("mime_type"));
            assertEquals("image/" + types[i] + " 400x300", image(media.file(i + 1)));
        }
    }
}
