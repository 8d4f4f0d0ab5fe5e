/*
 * Drives EditActivity under Robolectric on a small generated JPEG passed as an imageUri extra, and
 * checks the filter list, the adjustment sliders and switches, and the undo and redo stacks of its
 * ImageEditSession. Tests act through real clicks and seek-bar listener calls. After every step
 * they wait in idle() until the session stops processing and both spinners are hidden, so asserts
 * see finished bitmaps. Views are found by child index, so the helpers depend on layout order.
 */
package com.raltara.enhanceit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.editor.BitmapUtils;
import app.editor.ImageEditSession;

/** J7 filters, J8 adjustments, J10 undo and redo on the edit screen, opened as a shared photo. */
@RunWith(RobolectricTestRunner.class)
public class EditSessionTest {
    private EditActivity activity;
    private ImageEditSession session;

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), running main-looper tasks between checks.
     * The final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static File write(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 95, so the decoded photo is close to, but not exactly, the
            // bitmap drawn here. Tests therefore compare against session.sourceBitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Opens the editor on a 60x40 colour photo, as MainActivity.handleSendIntent does. */
    private Bitmap open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // Red grows with x, green with y and blue falls with x, so neighbouring pixels
                // differ and filters change visible values. For example, (10, 5) is rgb(40, 30,
                // 170).
                photo.setPixel(x, y, Color.rgb(x * 4, y * 6, 200 - x * 3));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("imageUri", Uri.fromFile(write(photo, "photo.jpg")).toString());
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        session = activity.imageProcessor;
        // 56 rows: the no-filter row at position 0 plus the 55 LUT grades checked in the first
        // test.
        waitFor(() -> activity.filterRecycler.getChildCount() == 56);
        idle();
        return session.sourceBitmap;
    }

    private void idle() throws Exception {
        waitFor(() -> !session.processing && activity.undoProgress.getVisibility() != View.VISIBLE
                && activity.redoProgress.getVisibility() != View.VISIBLE);
    }

    private void click(View view) throws Exception {
        view.performClick();
        idle();
    }

    private View menuItem(int index) {
        // Menu items are the children of the bottom bar's second child. These tests use index 0
        // for filters and 2 for adjustments.
        return ((ViewGroup) activity.bottomBarLayout.getChildAt(1)).getChildAt(index);
    }

    private View settingButton(int index) {
        // Setting buttons are the siblings of settingsButtonLayout in its parent. By the titles
        // and ranges asserted, index 1 is contrast and 2 is exposure.
        return ((ViewGroup) activity.settingsButtonLayout.getParent()).getChildAt(index);
    }

    /** A drag of the setting slider to progress, then the release. */
    private void slide(int progress) throws Exception {
        SeekBar bar = activity.progressSeekBar;
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        // Progress is set first so the bar holds the value the listener is told about. The release
        // then records the undo step.
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    private String snackbar() {
        ViewGroup parent = activity.rootCoordinator;
        return ((TextView) parent.getChildAt(parent.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void filterListShowsLutGradesAndTapReprocesses() throws Exception {
        Bitmap photo = open();
        click(menuItem(0));
        assertEquals(View.VISIBLE, activity.filterRecycler.getVisibility());
        Set<Integer> grades = new HashSet<>();
        // Rows 1 to 55 map to string resources lut0 to lut54, so i - 1 gives the name. For
        // example, row 3 is lut2.
        for (int i = 1; i <= 55; i++) {
            View item = activity.filterRecycler.getChildAt(i);
            int name = activity.getResources().getIdentifier("lut" + (i - 1), "string", activity.getPackageName());
            assertEquals(activity.getString(name), ((TextView) item.findViewById(R.id.filter_name)).getText().toString());
            Bitmap thumb = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.filter_thumb)).getDrawable()).getBitmap();
            int[] pixels = new int[thumb.getWidth() * thumb.getHeight()];
            thumb.getPixels(pixels, 0, thumb.getWidth(), 0, 0, thumb.getWidth(), thumb.getHeight());
            grades.add(Arrays.hashCode(pixels));
        }
        // A set of pixel-array hashes, so 55 distinct entries means every grade yields a different
        // thumbnail.
        assertEquals(55, grades.size());

        View third = activity.filterRecycler.getChildAt(3);
        click(third);
        assertEquals(3, session.selectedFilter);
        assertEquals(View.VISIBLE, third.findViewById(R.id.selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.filterRecycler.getChildAt(0).findViewById(R.id.selected).getVisibility());
        // Row 3 maps to LUT 2, the same i - 1 offset as the names.
        assertTrue(session.currentBitmap.sameAs(BitmapUtils.applyLut(2, photo, activity)));
        assertFalse(session.currentBitmap.sameAs(photo));
        // An undo entry is {action, previous value}. The filter step stores 0, the filter selected
        // before.
        assertArrayEquals(new Integer[]{EnhanceAction.ACTION_FILTER, 0}, session.undoStack.get(0));
        assertEquals(1f, activity.undoButton.getAlpha(), 0f);
        assertTrue(activity.undoButton.isClickable());
    }

    @Test
    public void adjustmentsApplyOnDragAndReleaseAndSwitchesExcludeEachOther() throws Exception {
        Bitmap photo = open();
        click(menuItem(2));
        assertEquals(View.VISIBLE, activity.settingsLayout.getVisibility());
        assertEquals(activity.getString(R.string.setting_brightness), activity.settingTitle.getText().toString());
        click(settingButton(1));
        assertEquals(activity.getString(R.string.setting_contrast), activity.settingTitle.getText().toString());
        // Contrast runs 0..200, with 100 as no change.
        assertEquals(200, activity.progressSeekBar.getMax());
        assertEquals(100, activity.progressSeekBar.getProgress());

        // Dragging applies the value but records nothing; the release records the old value.
        SeekBar bar = activity.progressSeekBar;
        // 150 - 100 = 50 is the value the session and the label show next.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 150, true);
        idle();
        assertEquals(50f, session.settingValues[1], 0f);
        assertEquals("50", activity.settingValueText.getText().toString());
        assertTrue(session.undoStack.isEmpty());
        assertFalse(session.currentBitmap.sameAs(photo));
        // The recorded old value is 0, the one before any drag, not the 50 the drag already
        // applied.
        slide(150);
        assertArrayEquals(new Integer[]{EnhanceAction.ACTION_CONTRAST, 0}, session.undoStack.get(0));
        Bitmap contrasted = session.currentBitmap;

        click(activity.autoSwitch);
        // Source pixel (50, 10) is about rgb(200, 60, 50), so grey shows as equal channels and
        // sepia as red > green > blue.
        int grey = session.currentBitmap.getPixel(50, 10);
        assertTrue(session.blackAndWhite);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        click(activity.colorSwitch);
        assertTrue(session.sepia);
        assertFalse(session.blackAndWhite);
        assertFalse(activity.autoSwitch.isChecked());
        int sepia = session.currentBitmap.getPixel(50, 10);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        // The third undo entry, after contrast and black and white, is the sepia switch.
        assertArrayEquals(new Integer[]{EnhanceAction.ACTION_SEPIA, 1}, session.undoStack.get(2));
        // Sepia off again: the source is reprocessed with the contrast alone.
        click(activity.colorSwitch);
        assertTrue(session.currentBitmap.sameAs(contrasted));
    }

    @Test
    public void undoAndRedoWalkFilterSettingSwitchAndImageSteps() throws Exception {
        Bitmap photo = open();
        click(menuItem(0));
        click(activity.filterRecycler.getChildAt(5));
        click(menuItem(2));
        slide(130);
        click(activity.autoSwitch);
        Bitmap crop = Bitmap.createBitmap(photo, 0, 0, 30, 20);
        // A crop result is fed in by hand, with the crop library's output-URI extra pointing at a
        // 30x20 cut of the photo. -1 is RESULT_OK.
        activity.onActivityResult(69, -1, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(write(crop, "crop.jpg"))));
        idle();
        assertEquals(30, session.sourceBitmap.getWidth());
        // Four steps: filter, brightness, black and white, crop.
        assertEquals(4, session.undoStack.size());

        // Snackbar names in undo order, newest first. Redo replays them from the end of the array.
        String[] names = {"\"Crop\"", "\"Black and white\"", "adjustment Brightness", "adjustment Filter"};
        for (String name : names) {
            click(activity.undoButton);
            assertEquals("Undone " + name, snackbar());
        }
        // After all four undos the session is back at the loaded photo and filter 0, and the
        // disabled undo button is dimmed to half alpha.
        assertTrue(session.currentBitmap.sameAs(photo));
        assertEquals(0, session.selectedFilter);
        assertEquals(0.5f, activity.undoButton.getAlpha(), 0f);
        assertFalse(activity.undoButton.isClickable());
        assertTrue(activity.redoButton.isClickable());

        for (int i = names.length - 1; i >= 0; i--) {
            click(activity.redoButton);
            assertEquals("Redone " + names[i], snackbar());
        }
        assertEquals(5, session.selectedFilter);
        // Brightness progress 130 was stored as 30.
        assertEquals(30f, session.settingValues[0], 0f);
        assertTrue(session.blackAndWhite && activity.autoSwitch.isChecked());
        assertEquals(30, session.currentBitmap.getWidth());
        assertEquals(0.5f, activity.redoButton.getAlpha(), 0f);
    }

    @Test
    public void sliderAndValueMapBothWaysAndUndoRedoRestoreThem() throws Exception {
        open();
        click(menuItem(2));
        click(settingButton(2));
        assertEquals(40, activity.progressSeekBar.getMax());
        // Exposure runs -2..2 in tenths: every slider position comes back when the setting is reopened.
        for (int progress = 0; progress <= 40; progress++) {
            slide(progress);
            // Value = (progress - 20) / 10. For example, progress 23 gives 0.3 and 40 gives 2.
            assertEquals("progress " + progress, (progress - 20) / 10f, session.settingValues[2], 1e-5f);
            // Switching to another setting and back sets the slider from the stored value, which
            // checks the reverse mapping.
            click(settingButton(0));
            click(settingButton(2));
            assertEquals(progress, activity.progressSeekBar.getProgress());
        }
        slide(23);
        Bitmap edited = session.currentBitmap;
        click(activity.undoButton);
        // Undo returns to 2, the value left by the loop's last round (progress 40).
        assertEquals(2f, session.settingValues[2], 1e-5f);
        assertEquals(40, activity.progressSeekBar.getProgress());
        click(activity.redoButton);
        assertEquals(0.3f, session.settingValues[2], 1e-5f);
        assertEquals(23, activity.progressSeekBar.getProgress());
        assertTrue(session.currentBitmap.sameAs(edited));

        // A new edit after an undo drops the redo steps.
        click(activity.undoButton);
        assertTrue(activity.redoButton.isClickable());
        slide(10);
        assertTrue(session.redoStack.isEmpty());
        assertFalse(activity.redoButton.isClickable());
        assertEquals(0.5f, activity.redoButton.getAlpha(), 0f);
    }
}
