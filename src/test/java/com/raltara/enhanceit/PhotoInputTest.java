/*
 * Robolectric tests that drive MainActivity, PickerActivity and EditActivity through each way a
 * photo reaches the editor: the compare slider, the gallery picker, permission refusals, camera
 * capture, shared intents and decoding. The helpers build JPEGs whose black top-left quarter marks
 * their orientation, and they stand a fixed-row provider in for MediaStore. After each click the
 * tests read shadow state such as started intents, the latest dialog or toast, and the result
 * intents. waitFor idles the main looper while it polls, so results posted from background loading
 * can land. Clicks, looper idles and shadow reads must stay in the order shown, because each read
 * consumes or reports the latest event.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.*;
import android.view.*;
import android.widget.*;

import java.io.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** J2-J6: getting a photo into the editor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInputTest {
    /**
     * The permission the gallery tests grant or refuse, and the name that the rationale switch and
     * the refusal helper key on.
     */
    private static final String READ = "android.permission.READ_MEDIA_IMAGES";
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Checks the condition before each pause, so a condition that already holds returns at once.
     * Otherwise it allows up to 300 rounds of 50 ms, about 15 s, and idles the main looper on each
     * round so posted callbacks run. The final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A w x h JPEG, black in its top-left quarter and blue elsewhere, with an EXIF orientation. */
    private File photo(String name, int w, int h, int orientation) throws IOException {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The zeroed array is w*h/4 transparent-black pixels written as a w/2 by h/2 block from
        // the origin with stride w/2. For 60x40 that is a 30x20 block from 600 ints. JPEG has no
        // alpha, so the block comes out black.
        bitmap.setPixels(new int[w * h / 4], 0, w / 2, 0, 0, w / 2, h / 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag goes in after compress, which writes none, and saveAttributes
        // rewrites the file in place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /** MediaStore answers these rows (_data, date_added, bucket_display_name); null: no cursor. */
    private static void gallery(Object[][] rows) {
        // A null rows argument leaves the cursor null, so every query answers null; this drives
        // the unreadable-gallery path.
        MatrixCursor cursor = rows == null ? null : new MatrixCursor(new String[]{"_data", "date_added", "bucket_display_name"});
        for (int i = 0; cursor != null && i < rows.length; i++) {
            cursor.addRow(rows[i]);
        }
        // The provider hands back the same cursor object for every query and ignores projection,
        // selection and sort order. Rows therefore arrive exactly as given.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return cursor; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    private static Intent editIntent(Activity from) {
        // Takes the next queued start from the shadow and fails unless that start targets
        // EditActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void compareSliderFollowsFingerAndSwapsHandle() {
        MainActivity main = main(null);
        ImageView handle = main.previewImage;
        // The press lands a quarter of the way across the click target. MotionEvent.obtain takes
        // downTime, eventTime, action, x, y and metaState.
        float x = main.clickTarget.getWidth() / 4f;
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        // getCreatedFromResId reports the resource the handle's current drawable was loaded from,
        // which shows the pressed-state swap.
        assertEquals(R.drawable.slider_handle_pressed, shadowOf(handle.getDrawable()).getCreatedFromResId());
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x, 10, 0));
        assertEquals(x, main.previewContainer.getX(), 0.01);
        // The split moves left: the part drawn from the left edge shrinks.
        assertTrue(main.rightClip.getLevel() < 5000 && main.leftClip.getLevel() > 5000);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(R.drawable.slider_handle, shadowOf(handle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryPickerReturnsChosenPhotoToEditor() throws Exception {
        // Photo a has date 2 in Camera and photo b has date 1 in Downloads. Both use orientation
        // 1, so nothing is turned.
        File a = photo("a.jpg", 60, 40, 1), b = photo("b.jpg", 40, 60, 1);
        gallery(new Object[][]{{a.getPath(), 2, "Camera"}, {b.getPath(), 1, "Downloads"}});
        // With READ already granted, the click below starts the picker directly instead of asking
        // for permission.
        shadowOf(app).grantPermissions(READ);
        MainActivity main = main(null);
        main.findViewById(2131362197).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the very intent main started, so any extras that main put in
        // reach it.
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        waitFor(() -> picker.recyclerView.getChildCount() == 2);
        ImageView thumb = picker.recyclerView.getChildAt(0).findViewById(R.id.thumbnail);
        assertTrue(thumb instanceof PickerImage && thumb.getDrawable() instanceof BitmapDrawable);
        // The title opens the folder panel; choosing a folder shows its photos and closes it.
        picker.findViewById(R.id.picker_bar).performClick();
        // Gives the panel animation a simulated second to finish before its height is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(picker.panelView.getLayoutParams().height > 0);
        // Folder rows begin with the all-photos row and then list folders in the order their first
        // photo appears. Here that is Camera at 1 and Downloads at 2.
        picker.folderRecycler.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, picker.panelView.getLayoutParams().height);
        assertEquals("Downloads", picker.folderTitle.getText().toString());
        assertEquals(1, picker.recyclerView.getChildCount());

        picker.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker answers with the plain file path under "uri".
        assertEquals(b.getPath(), result.getStringExtra("uri"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(Uri.fromFile(b).toString(), editIntent(main).getStringExtra("imageUri"));
    }

    @Test
    public void galleryScanGroupsFoldersAndToastsWhenUnreadable() throws Exception {
        String a = photo("a.jpg", 8, 8, 1).getPath();
        // 52 photos (past the early 50-photo post): every third has no folder, the rest alternate A, B.
        Object[][] rows = new Object[52][];
        for (int i = 0; i < rows.length; i++) {
            // For i from 0 to 51, i % 3 == 0 gives 18 rows with no folder, and residues 1 and 2
            // give 17 rows each for A and B.
            rows[i] = new Object[]{a, 0, i % 3 == 0 ? null : i % 3 == 1 ? "A" : "B"};
        }
        gallery(rows);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class).setup().get();
        // Three folder rows for 52 photos shows that the 18 folderless rows count only toward all
        // photos and get no row of their own.
        waitFor(() -> picker.recyclerView.getChildCount() == 52 && picker.folderRecycler.getChildCount() == 3);
        assertEquals("All photos (52)", label(picker, 0));
        assertEquals("A (17)", label(picker, 1));
        assertEquals("B (17)", label(picker, 2));

        // Registering again replaces the provider, so the second picker's query gets no cursor.
        gallery(null);
        PickerActivity empty = Robolectric.buildActivity(PickerActivity.class).setup().get();
        // A set adapter marks the finished scan, which is when the toast should have been shown.
        waitFor(() -> empty.recyclerView.getAdapter() != null);
        assertEquals(app.getString(R.string.could_not_open_gallery), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the visible label of one folder row, which holds the name and the count in brackets.
     */
    private static String label(PickerActivity picker, int row) {
        return ((TextView) picker.folderRecycler.getChildAt(row).findViewById(R.id.folder_label)).getText().toString();
    }

    @Test
    public void refusedReadPermissionExplainsThenPointsToSettings() {
        MainActivity main = main(null);
        View gallery = main.findViewById(2131362197);
        // The shadow package manager decides what shouldShowRequestPermissionRationale answers.
        // Answering true makes the first refusal bring up the explanation dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        gallery.performClick();
        refuse(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_continue), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Continue asks again; refused for good then, no prompt follows.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        refuse(main);
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // The next tap is refused at once: the settings prompt opens the app's settings.
        gallery.performClick();
        refuse(main);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_settings), settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Earlier starts are cleared so the next read can only be the settings intent.
        shadowOf(main).clearNextStartedActivities();
        tap(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Idles after the click so that dialog dismissal and any posted permission request run before
     * the test looks.
     */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void refuse(MainActivity main) {
        // Answers the latest recorded request with a single denial, which assumes that request
        // names one permission.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cameraPhotoOpensEditor() {
        // Sets the camera feature and grant so that the click goes straight to the capture intent
        // without a prompt.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        MainActivity main = main(null);
        main.findViewById(2131361989).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content Uri from the app's own provider authority, not a file
        // path.
        assertEquals("content://com.raltara.enhanceit.provider/images/camera.jpg", out.toString());
        // The result carries no data, so the editor has to be opened with the EXTRA_OUTPUT Uri
        // that main chose.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(out.toString(), editIntent(main).getStringExtra("imageUri"));
    }

    @Test
    public void sharedPhotoOpensEditorOnceAtStartAndOnNewIntent() {
        Uri first = Uri.parse("content://media/1"), second = Uri.parse("content://media/2");
        // setup runs create, start and resume with an ACTION_SEND launch intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, send(first)).setup();
        assertEquals(first.toString(), editIntent(controller.get()).getStringExtra("imageUri"));
        // The launch intent is spent: the recreated screen opens nothing.
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // newIntent delivers through onNewIntent, which must open the editor for the second Uri.
        controller.newIntent(send(second));
        assertEquals(second.toString(), editIntent(controller.get()).getStringExtra("imageUri"));
    }

    private static Intent send(Uri uri) {
        // The intent carries a type of image/jpeg and the photo Uri in EXTRA_STREAM.
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
    }

    @Test
    public void editorLoadsPhotoTurnedByExif() throws Exception {
        // A 60x40 photo tagged rotate-90 should come out 40x60 after decoding.
        File file = photo("turned.jpg", 60, 40, ExifInterface.ORIENTATION_ROTATE_90);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("imageUri", Uri.fromFile(file).toString())).setup().get();
        waitFor(() -> edit.imageProcessor.currentBitmap != null && edit.filterAdapter != null);
        // A quarter-turn clockwise moves the black top-left quarter to the top right and swaps the
        // sides.
        assertEquals("40x60 TR", describe(edit.imageProcessor.currentBitmap));
        assertEquals(Uri.fromFile(file), edit.imageProcessor.originalUri);
        assertNotNull(edit.imageView.getDrawable());
        assertEquals(View.GONE, edit.loadingProgress.getVisibility());
    }

    @Test
    public void undecodableImageEndsEditorAndMainShowsError() throws Exception {
        File file = new File(app.getCacheDir(), "broken.jpg");
        // The bytes are plain text, so no image decoder can read them.
        java.nio.file.Files.write(file.toPath(), "not an image".getBytes());
        MainActivity main = main(send(Uri.fromFile(file)));
        Intent open = editIntent(main);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        waitFor(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        // The editor finishes with RESULT data that flags the load error under "errorLoad".
        assertTrue(result.getBooleanExtra("errorLoad", false));
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The error bar is expected to be the last child appended to the content view.
        TextView bar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(app.getString(R.string.errorOCurred), bar.getText().toString());
    }

    @Test
    public void exifOrientationTurnsAndMirrors() throws Exception {
        // The activity is only constructed and never set up, so loadImageWithRotation is called
        // with no lifecycle or layout behind it.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).get();
        // The array is indexed by EXIF orientation value, and slots 0, 5 and 7 go untested.
        // Flip-horizontal (2) gives TR, 180 (3) gives BR and flip-vertical (4) gives BL. Rotate-90
        // (6) gives 40x60 TR and rotate-270 (8) gives 40x60 BL.
        String[] expected = {"", "60x40 TL", "60x40 TR", "60x40 BR", "60x40 BL", "", "40x60 TR", "", "40x60 BL"};
        for (int o : new int[]{1, 2, 3, 4, 6, 8}) {
            assertEquals(expected[o], describe(edit.loadImageWithRotation(Uri.fromFile(photo(o + ".jpg", 60, 40, o)))));
        }
    }

    /** Size and the corner the black quarter ended up in. */
    private static String describe(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        String corner = "";
        for (String c : new String[]{"TL", "TR", "BL", "BR"}) {
            // The quarter code's second letter picks the column and its first the row. The test
            // samples each quarter's centre, so for 40x60 TR it reads pixel (30, 15).
            int x = c.charAt(1) == 'L' ? w / 4 : w * 3 / 4, y = c.charAt(0) == 'T' ? h / 4 : h * 3 / 4;
            // The test counts a quarter as black when its blue channel is under 128, while the
            // blue fill reads near 255. Every matching quarter is appended, so no match gives an
            // empty code and two matches give two codes.
            corner += Color.blue(bitmap.getPixel(x, y)) < 128 ? c : "";
        }
        return w + "x" + h + " " + corner;
    }
}
