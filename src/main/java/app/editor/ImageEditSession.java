package app.editor;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ortiz.touchview.TouchImageView;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.EnhanceAction;

import com.raltara.enhanceit.R;
import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The edit session of EditActivity. sourceBitmap is the committed image (the loaded photo, then
 * each accepted enhancement or crop); currentBitmap is what the screen shows: sourceBitmap with the
 * chosen filter, the seven settings and black-and-white or sepia applied. resultBitmap is the last
 * full pass of that, the image that is saved and shared.
 *
 * Undo and redo steps are Integer[] {actionId, value}: a setting keeps its old value times 10, a
 * filter step the old filter position, a toggle step the other toggle (1 on, 0 off) and an image
 * step 1 when the image before it was the original photo.
 */
public final class ImageEditSession {
    /** Step ids of the seven settings, in the order of the settings panel. */
    public static final List<Integer> settingIds = Arrays.asList(EnhanceAction.ACTION_BRIGHTNESS,
            EnhanceAction.ACTION_CONTRAST, EnhanceAction.ACTION_EXPOSURE, EnhanceAction.ACTION_SATURATION,
            EnhanceAction.ACTION_SHARPEN, EnhanceAction.ACTION_TEMPERATURE, EnhanceAction.ACTION_VIBRANCE);
    /** One row per setting: {min, max, default, scale}; scale is slider steps per unit. */
    public static final int[][] settingRanges = {{-100, 100, 0, 1}, {-100, 100, 0, 1}, {-2, 2, 0, 10},
            {-100, 100, 0, 1}, {0, 100, 0, 1}, {-100, 100, 0, 1}, {-100, 100, 0, 1}};
    private static final int BRIGHTNESS = 0, CONTRAST = 1, EXPOSURE = 2, SATURATION = 3, SHARPEN = 4,
            TEMPERATURE = 5, VIBRANCE = 6;
    private static final float[] SEPIA = {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0};

    public final EditActivity activity;
    public final TouchImageView imageView;
    public final BlurView progressView;
    public final boolean lowMemory;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Bitmap sourceBitmap;
    public Bitmap currentBitmap;
    public Bitmap resultBitmap;
    public Bitmap previewBitmap;
    public Bitmap processedBitmap;
    public boolean hasAlpha;
    public Uri originalUri;
    public Uri currentUri;

    public final ArrayList<Integer[]> undoStack = new ArrayList<>();
    public final ArrayList<Integer[]> redoStack = new ArrayList<>();
    /** Step id of the last change, reported once by EditUiUpdater and then reset to 0. */
    public int lastAction;
    public final float[] settingValues = new float[settingRanges.length];
    /** Filter list position: 0 is no filter, position p is LUT p - 1. */
    public int selectedFilter;
    /** Black-and-white (step R.string.setting_bw) and sepia (step R.string.no_faces); at most one is on. */
    public boolean blackAndWhite;
    public boolean sepia;
    /** Set while a processing request is pending; EditUiUpdater clears it. */
    public volatile boolean processing;
    /** Set while a setting slider is being dragged. */
    public volatile boolean adjusting;

    private float adjustStartValue;
    private final AtomicBoolean requestQueued = new AtomicBoolean();

    public ImageEditSession(EditActivity activity, TouchImageView imageView, BlurView progressView, boolean lowMemory) {
        this.activity = activity;
        this.imageView = imageView;
        this.progressView = progressView;
        this.lowMemory = lowMemory;
        for (int index = 0; index < settingRanges.length; index++) {
            this.settingValues[index] = settingRanges[index][2];
        }
        // Both stacks start empty, so both buttons start as EditUiUpdater shows empty stacks.
        for (View button : new View[]{activity.undoButton, activity.redoButton}) {
            if (button != null) {
                button.setAlpha(0.5f);
                button.setClickable(false);
            }
        }
    }

    public static boolean isSettingAction(int actionId) {
        return settingIds.contains(actionId);
    }

    /** Steps that replaced the committed image: enhancements and crops. */
    public static boolean isImageAction(int actionId) {
        return actionId != 0 && !isSettingAction(actionId) && actionId != EnhanceAction.ACTION_BW
                && actionId != EnhanceAction.ACTION_SEPIA && actionId != EnhanceAction.ACTION_FILTER;
    }

    /** Pushes a step for undo. A new change (keepRedo false) drops the redo steps. */
    public void recordChange(Integer[] step, boolean keepRedo) {
        this.undoStack.add(step);
        if (!keepRedo) {
            this.redoStack.clear();
        }
        this.lastAction = step[0];
    }

    public void setBlackAndWhite(boolean enabled, boolean record) {
        if (this.blackAndWhite == enabled) {
            return;
        }
        if (record) {
            recordChange(new Integer[]{EnhanceAction.ACTION_BW, this.sepia ? 1 : 0}, false);
        }
        this.blackAndWhite = enabled;
        if (enabled) {
            this.sepia = false;
        }
        this.progressView.setVisibility(View.VISIBLE);
        startProcessing(true);
    }

    public void setSepia(boolean enabled, boolean record) {
        if (this.sepia == enabled) {
            return;
        }
        if (record) {
            recordChange(new Integer[]{EnhanceAction.ACTION_SEPIA, this.blackAndWhite ? 1 : 0}, false);
        }
        this.sepia = enabled;
        if (enabled) {
            this.blackAndWhite = false;
        }
        this.progressView.setVisibility(View.VISIBLE);
        startProcessing(true);
    }

    /**
     * Sets setting index to value. While a slider is dragged (finalPass false) the step is recorded
     * only at the end, with the value from before the drag.
     */
    public void applySetting(int index, float value, boolean record, boolean finalPass) {
        if (!this.adjusting) {
            this.adjustStartValue = this.settingValues[index];
        }
        this.adjusting = !finalPass;
        int before = Math.round(this.adjustStartValue * 10.0f);
        if (record && before != Math.round(value * 10.0f)) {
            recordChange(new Integer[]{settingIds.get(index), before}, false);
        }
        this.settingValues[index] = value;
        if (finalPass) {
            this.progressView.setVisibility(View.VISIBLE);
        }
        startProcessing(finalPass);
    }

    /**
     * Queues a reprocessing run; EditUiUpdater then shows currentBitmap and, with report set,
     * updates undo/redo and reports lastAction. A run that is still waiting picks up later
     * changes, so unreported requests are dropped while one waits.
     */
    public void startProcessing(boolean report) {
        this.processing = true;
        if (this.requestQueued.getAndSet(true) && !report) {
            return;
        }
        this.executor.execute(new FilterApplyTask(this, report));
    }

    /**
     * Reprocesses sourceBitmap (previous only stands in when there is none) into currentBitmap. A
     * final pass also becomes resultBitmap; in low-memory mode other passes run at half size.
     */
    public Bitmap process(Bitmap previous, boolean finalPass) {
        this.requestQueued.set(false);
        Bitmap base = this.sourceBitmap != null ? this.sourceBitmap : previous;
        if (base == null) {
            return null;
        }
        if (this.lowMemory && !finalPass && base.getWidth() > 1 && base.getHeight() > 1) {
            base = Bitmap.createScaledBitmap(base, base.getWidth() / 2, base.getHeight() / 2, true);
        }
        Bitmap out = applyEdits(base);
        this.currentBitmap = out;
        if (finalPass) {
            this.resultBitmap = out;
            this.handler.post(this::enableSaving);
        }
        return out;
    }

    /**
     * Makes bitmap the committed image. With record, the step is pushed for undo and the image is
     * kept in the current file, the old one moving to the previous file. A null bitmap keeps the
     * committed image but still reprocesses, so a pending undo or redo is reported.
     */
    public void commitResult(Bitmap bitmap, boolean record, int actionId) {
        if (bitmap == null) {
            startProcessing(true);
            return;
        }
        if (record) {
            recordChange(new Integer[]{actionId, hasImageStep() ? 0 : 1}, false);
            Bitmap previous = this.sourceBitmap;
            this.executor.execute(() -> {
                shiftImage(currentFileName(), previousFileName(), previous);
                this.activity.writeImageFile(bitmap, true, currentFileName());
            });
            this.currentUri = Uri.fromFile(this.activity.getCacheImageFile(currentFileName()));
        }
        this.sourceBitmap = bitmap;
        this.progressView.setVisibility(View.VISIBLE);
        startProcessing(true);
    }

    /** True when the undo stack holds an image step, i.e. the committed image is not the photo. */
    public boolean hasImageStep() {
        for (Integer[] step : this.undoStack) {
            if (isImageAction(step[0])) {
                return true;
            }
        }
        return false;
    }

    /** Shows an enhancement result with the current edits while it is being adjusted. */
    public void startPreview(Bitmap bitmap) {
        this.progressView.setVisibility(View.VISIBLE);
        showResult(bitmap);
    }

    public void showResult(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.executor.execute(() -> {
            Bitmap preview = applyEdits(bitmap);
            this.handler.post(() -> {
                this.previewBitmap = preview;
                BitmapUtils.setImageCompressed(this.imageView, preview);
                this.progressView.setVisibility(View.GONE);
            });
        });
    }

    /**
     * A super-resolution result for saving: its short side is brought up to the action's target
     * and, with withEdits, the current edits are applied. Null when memory runs out.
     */
    public Bitmap upscale(Bitmap bitmap, boolean withEdits) {
        if (bitmap == null) {
            return null;
        }
        try {
            int target = this.activity.currentAction != null ? this.activity.currentAction.getResolution() : 0;
            int minSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
            if (target > 0 && minSide > 0 && minSide < target) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * target / minSide,
                        bitmap.getHeight() * target / minSide, true);
            }
            return withEdits ? applyEdits(bitmap) : bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public String currentFileName() {
        return "current" + imageExtension();
    }

    public String previousFileName() {
        return "previous" + imageExtension();
    }

    public String spareFileName() {
        return "spare" + imageExtension();
    }

    private String imageExtension() {
        return this.hasAlpha ? ".png" : ".jpg";
    }

    /**
     * Moves cache file from to to. When from does not exist, bitmap (its content) is written to to
     * instead.
     */
    public void shiftImage(String from, String to, Bitmap bitmap) {
        File source = this.activity.getCacheImageFile(from);
        File target = this.activity.getCacheImageFile(to);
        if (source == null || target == null) {
            return;
        }
        if (source.exists()) {
            target.delete();
            if (source.renameTo(target)) {
                return;
            }
        }
        if (bitmap != null) {
            this.activity.writeImageFile(bitmap, true, to);
        }
    }

    private void enableSaving() {
        for (View button : new View[]{this.activity.downloadButton, this.activity.shareButton}) {
            if (button != null) {
                button.setAlpha(1.0f);
                button.setClickable(true);
            }
        }
    }

    /** The chosen filter, then the settings, then black-and-white or sepia. */
    private Bitmap applyEdits(Bitmap base) {
        Bitmap out = this.selectedFilter > 0 ? BitmapUtils.applyLut(this.selectedFilter - 1, base, this.activity) : base;
        float[] values = this.settingValues;
        ColorMatrix adjust = null;
        if (values[BRIGHTNESS] != 0 || values[CONTRAST] != 0 || values[EXPOSURE] != 0 || values[SATURATION] != 0
                || values[TEMPERATURE] != 0) {
            adjust = new ColorMatrix();
            float exposure = (float) Math.pow(2.0d, values[EXPOSURE]);
            adjust.setScale(exposure, exposure, exposure, 1.0f);
            float contrast = 1.0f + values[CONTRAST] / 100.0f;
            float offset = 127.5f * (1.0f - contrast) + values[BRIGHTNESS] * 1.275f;
            adjust.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, offset, 0, contrast, 0, 0, offset,
                    0, 0, contrast, 0, offset, 0, 0, 0, 1, 0}));
            ColorMatrix saturation = new ColorMatrix();
            saturation.setSaturation(1.0f + values[SATURATION] / 100.0f);
            adjust.postConcat(saturation);
            float warmth = values[TEMPERATURE] / 250.0f;
            ColorMatrix temperature = new ColorMatrix();
            temperature.setScale(1.0f + warmth, 1.0f, 1.0f - warmth, 1.0f);
            adjust.postConcat(temperature);
        }
        float vibrance = values[VIBRANCE] / 100.0f;
        float sharpen = values[SHARPEN] / 100.0f;
        ColorMatrix tone = null;
        if (this.blackAndWhite) {
            tone = new ColorMatrix();
            tone.setSaturation(0.0f);
        } else if (this.sepia) {
            tone = new ColorMatrix(SEPIA);
        }
        if (adjust == null && vibrance == 0 && sharpen <= 0 && tone == null) {
            return out;
        }
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        if (adjust != null) {
            applyMatrix(pixels, adjust.getArray());
        }
        if (vibrance != 0) {
            applyVibrance(pixels, vibrance);
        }
        if (sharpen > 0) {
            pixels = applySharpen(pixels, width, height, sharpen);
        }
        if (tone != null) {
            applyMatrix(pixels, tone.getArray());
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) (value + 0.5f);
    }

    private static void applyMatrix(int[] pixels, float[] m) {
        for (int index = 0; index < pixels.length; index++) {
            int color = pixels[index];
            int a = color >>> 24, r = (color >> 16) & 255, g = (color >> 8) & 255, b = color & 255;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[index] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    /** Saturation change weighted towards the less saturated pixels. */
    private static void applyVibrance(int[] pixels, float amount) {
        for (int index = 0; index < pixels.length; index++) {
            int color = pixels[index];
            int r = (color >> 16) & 255, g = (color >> 8) & 255, b = color & 255;
            int max = Math.max(r, Math.max(g, b));
            int min = Math.min(r, Math.min(g, b));
            float factor = 1.0f + amount * (1.0f - (max - min) / 255.0f);
            float average = (r + g + b) / 3.0f;
            pixels[index] = (color & 0xff000000) | (clamp(average + (r - average) * factor) << 16)
                    | (clamp(average + (g - average) * factor) << 8) | clamp(average + (b - average) * factor);
        }
    }

    /** 3x3 sharpening: centre 1 + 4k, the four direct neighbours -k; edges reuse the edge pixel. */
    private static int[] applySharpen(int[] pixels, int width, int height, float k) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            int up = Math.max(y - 1, 0) * width, row = y * width, down = Math.min(y + 1, height - 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0), right = Math.min(x + 1, width - 1);
                int c = pixels[row + x];
                int n1 = pixels[up + x], n2 = pixels[down + x], n3 = pixels[row + left], n4 = pixels[row + right];
                int result = c & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int sum = ((n1 >> shift) & 255) + ((n2 >> shift) & 255) + ((n3 >> shift) & 255)
                            + ((n4 >> shift) & 255);
                    result |= clamp(((c >> shift) & 255) * (1 + 4 * k) - k * sum) << shift;
                }
                out[row + x] = result;
            }
        }
        return out;
    }
}
