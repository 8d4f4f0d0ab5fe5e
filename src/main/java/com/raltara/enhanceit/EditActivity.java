/*
 * Hosts the image editing screen: it loads the image named by the intent's "imageUri" extra, shows
 * it in a zoomable view, and runs enhancements, filters, slider settings, undo/redo, crop results,
 * saving and sharing on top of an ImageEditSession that holds the current and committed bitmaps.
 * An enhancement tap flows enhance → runEnhancement(true) → applyAction → runEnhancementOrPremium
 * → runEnhancement(false), which queues a ProcessImageTask on the single-thread executor. Results
 * are then shown by showResultPreview and either committed directly or previewed in adjust mode
 * until acceptAdjust or closeAdjust. currentAction and resultBitmaps are shared by these steps, so
 * currentAction must be set first. Tutorial flags and the enhancement count are restored in
 * onResume and written back in onPause.
 */
package com.raltara.enhanceit;

import app.blur.BlurSource;
import app.editor.CancelHandler;
import app.editor.DialogClickListener;
import app.editor.DialogClickListener2;
import app.editor.DialogConfirmListener;
import app.editor.EditActivityTask;
import app.editor.EditDialogCancelListener;
import app.editor.EditDialogClickListener;
import app.editor.EditDialogOkListener;
import app.editor.EditInitializer;
import app.editor.EditInsetsListener;
import app.editor.ExitDialogClickListener;
import app.editor.HideUiOnClickListener;
import app.editor.HideUiOnClickListenerB;
import app.editor.HideUiOnClickListenerC;
import app.editor.HintAnimator;
import app.editor.BitmapUtils;
import app.editor.ImageEditSession;
import app.editor.MultiActionRunner;
import app.editor.PremiumUtils;
import app.editor.ProcessImageTask;
import app.editor.DispatchTask;
import app.editor.BackgroundActionRunner;
import app.editor.ResetDialogClickListener;
import app.editor.ImageTaskRunner;
import app.features.FeatureGate;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ortiz.touchview.TouchImageView;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o9.g_2;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.imgproc.Imgproc;


public class EditActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise a returning crop; whatever starts
     * the crop screen has to use this same value.
     */
    private static final int CROP_REQUEST = 69;
    /**
     * Static handle that share sets just before opening the chooser and onDestroy clears;
     * ApplicationSelectorReceiver reaches the activity through it and does nothing while it is
     * null.
     */
    public static EditActivity instance;
    public LinearLayout adjustBarLayout;
    public RelativeLayout adjustOverlayLayout;
    public SeekBar adjustSeekBar;
    public TextView adjustTitle;
    /**
     * Session created in onCreate; it owns currentBitmap, resultBitmap, the selected filter, the
     * slider values and its own executor, and most handlers here read from it or commit into it.
     */
    public ImageEditSession imageProcessor;
    public TouchImageView imageView;
    public ProgressBar loadingProgress;
    public RecyclerView styleRecycler;
    public TextView tutorialBodyText;
    public BlurView tutorialBlur;
    public TextView tutorialButtonText;
    public TextView tutorialHeadText;
    public TextView tutorialStepText;
    public TextView tutorialSubText;
    public TextView tutorialTitleText;
    public View rootView = null;
    public LinearLayout topBarLayout = null;
    public LinearLayout bottomBarLayout = null;
    public RecyclerView filterRecycler = null;
    public TextView comparePanel = null;
    public LinearLayout denoiseLayout = null;
    public SeekBar denoiseSeekBar = null;
    public TextView denoiseValue = null;
    public LinearLayout adjustLayout = null;
    public ImageView premiumIcon = null;
    public ImageView premiumIconLarge = null;
    public CoordinatorLayout rootCoordinator = null;
    public SwitchMaterial autoSwitch = null;
    public SwitchMaterial colorSwitch = null;
    /**
     * Single-thread executor from onCreate, so enhancement, upscaling and saving tasks run one at
     * a time in the order they are queued.
     */
    public ExecutorService executor = null;
    /**
     * Main-looper handler that updatePremiumStatus posts work to.
     */
    public Handler mainHandler = null;
    /**
     * Chosen by enhance from a view tag, or by save when a larger size needs super-resolution;
     * runEnhancement, applyAction, showResultPreview and acceptAdjust all dereference it, so it
     * must be non-null before any of them runs.
     */
    public EnhanceAction currentAction = null;
    /**
     * Loaded from preferences in onResume and written back in onPause.
     */
    public int numEnhancements;
    /**
     * Becomes true the first time FeatureGate.isEnabled() reports true in applyAction or
     * downloadEnhancedImage, and no method in this class resets it; it gates the monochrome check
     * and the mask blending.
     */
    public boolean superAllowed = false;
    public Bitmap originalBitmap = null;
    /**
     * Candidate results from one enhancement run; resetResults refills it with five nulls so
     * indexes 0 to 4 always exist, and index 0 is the single result for actions without
     * adjustment.
     */
    public ArrayList<Bitmap> resultBitmaps = null;
    /**
     * Index of the chosen denoise result, with -1 meaning none; acceptAdjust and closeAdjust set
     * it back to -1.
     */
    public int selectedResultIndex = -1;
    /**
     * One string resource per result slot, matching the five slots resetResults creates.
     */
    public final Integer[] resultLabels = {Integer.valueOf(R.string.result1),
            Integer.valueOf(R.string.result2), Integer.valueOf(R.string.result3),
            Integer.valueOf(R.string.result4), Integer.valueOf(R.string.result5)};
    /**
     * Slot of resultBitmaps previewed on the adjust slider and committed by acceptAdjust.
     */
    public int selectedAdjustIndex = 0;
    public TextView statusText = null;
    public BlurView toolbarBlur = null;
    public LinearLayout mainToolsLayout = null;
    public LinearLayout settingsLayout = null;
    public LinearLayout settingsButtonLayout = null;
    public RelativeLayout toolRowLayout = null;
    /**
     * Position in the settings row of the highlighted item; -1 until the first selection, which
     * setMenuItemState uses to auto-select the first item.
     */
    public int selectedSettingIndex = -1;
    public final int[] settingsKeys = {1, 2, 3, 5, 12, 16, 18, 19, 21, 24, 25, 30, 31, 36, 38, 40, 41, 46, 47, 48, 49,
            53, 55, 58, 59, 63, 82, 86, 90, 92, 93, 95, 97, 98, 101, 104, 14, 23, 26, 33, 65, 103, 10, 11, 44, 45, 50,
            51, 52, 54, 57, 64, 66, 102, 27, 28, 29, 61, 62, 67, 87, 94, 100, 9, 15, 32, 35, 56, 68, 69, 70, 71, 89,
            96, 99, 0, 13, 20, 22, 42, 43, 72, 76, 78, 79, 88, 91, 8, 39, 60, 73, 74, 75};
    public ProgressBar undoProgress = null;
    public ProgressBar redoProgress = null;
    public TextView settingTitle = null;
    public TextView settingValueText = null;
    public SeekBar progressSeekBar = null;
    public BlurView saveMenuBlur = null;
    public RelativeLayout saveMenuPanel = null;
    public TextView saveButtonBadge = null;
    public TextView saveButtonLabel = null;
    public TextView shareButtonBadge = null;
    /**
     * Index of the chosen format option inside its parent row; indexes 1 and 2 need premium in
     * save and updateSaveBadge.
     */
    public int selectedFormat = 0;
    /**
     * Index of the chosen resolution option: 0 keeps the size, 1 targets a 1440 px short side and
     * 2 targets 2160 px.
     */
    public int selectedResolution = 0;
    public RelativeLayout formatOptionJpeg = null;
    public RelativeLayout formatOptionPng = null;
    public RelativeLayout formatOptionThird = null;
    public RelativeLayout resolutionOptionFirst = null;
    public RelativeLayout resolutionOptionSecond = null;
    public RelativeLayout resolutionOptionThird = null;
    public TextView sizeOriginalText = null;
    public TextView sizeMediumText = null;
    public TextView sizeLargeText = null;
    public ImageView superLockIcon = null;
    public ImageView superLockIconLarge = null;
    public ImageView shareIcon = null;
    public View shareButton = null;
    /**
     * Computed in openSaveMenu: true for free users when the 1440 option would make the image
     * taller than it is now; the next field does the same for the 2160 option.
     */
    public boolean showSuperFormatHint = true;
    public boolean showSuperResolutionHint = true;
    public ProgressBar saveProgress = null;
    public EffectAdapter styleAdapter = null;
    public ThumbnailAdapter filterAdapter = null;
    /**
     * Set true when back dismisses the processing overlay, and false when runEnhancement starts a
     * new run.
     */
    public boolean skipBackHandling = false;
    public SharedPreferences preferences = null;
    public ViewGroup tabsLayout = null;
    public View superButton = null;
    public View superNativeButton = null;
    public View downloadButton = null;
    public View undoButton = null;
    public View redoButton = null;

    /**
     * Static so that task code holding only an activity reference can call it; setBusy(false)
     * re-enables the save options before the long snackbar appears on rootView.
     */
    public static void showErrorAndRefresh(EditActivity editActivity) {
        editActivity.setBusy(false);
        Snackbar.make(editActivity.rootView, editActivity.getString(R.string.error_saving), Snackbar.LENGTH_LONG).show();
    }

    // The image counts as monochrome when channels 1 and 2 barely vary.
    public static boolean isMonochrome(Bitmap bitmap) {
        Mat mat = new Mat();
        // Works on an RGB_565 copy, so the caller's bitmap is left unchanged; Lab keeps lightness
        // in channel 0 and the two colour axes in channels 1 and 2.
        Utils.bitmapToMat(bitmap.copy(Bitmap.Config.RGB_565, true), mat);
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGB2Lab);
        MatOfDouble mean = new MatOfDouble();
        MatOfDouble stdDev = new MatOfDouble();
        // meanStdDev returns one row per channel, so rows 1 and 2 hold the spread of the two
        // colour axes.
        Core.meanStdDev(mat, mean, stdDev);
        // Both spreads must be under 3.0 on the 8-bit Lab scale: spreads of 1.2 and 2.5 count as
        // monochrome, while 1.2 and 4.0 do not.
        return stdDev.get(1, 0)[0] < 3.0d && stdDev.get(2, 0)[0] < 3.0d;
    }

    /**
     * Copies the session's sepia flag to colorSwitch and its blackAndWhite flag to autoSwitch, so
     * both switches match the session after it changes.
     */
    public final void syncSwitches() {
        this.colorSwitch.setChecked(this.imageProcessor.sepia);
        this.autoSwitch.setChecked(this.imageProcessor.blackAndWhite);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Binds every view first, because the insets listener, the blur, the session and the
        // loader below all hold references to them.
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit);
        this.topBarLayout = (LinearLayout) findViewById(R.id.top_bar);
        this.bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar);
        this.adjustBarLayout = (LinearLayout) findViewById(R.id.adjust_bar);
        this.adjustOverlayLayout = (RelativeLayout) findViewById(R.id.adjust_overlay);
        this.toolRowLayout = (RelativeLayout) findViewById(R.id.edit_tools);
        this.statusText = (TextView) findViewById(R.id.status_text);
        this.toolbarBlur = (BlurView) findViewById(R.id.toolbar_blur);
        this.styleRecycler = (RecyclerView) findViewById(R.id.style_recycler);
        this.progressSeekBar = (SeekBar) findViewById(R.id.progress_seekbar);
        this.settingTitle = (TextView) findViewById(R.id.setting_title);
        this.mainToolsLayout = (LinearLayout) findViewById(R.id.main_tools_layout);
        this.settingsLayout = (LinearLayout) findViewById(R.id.settings_layout);
        this.settingsButtonLayout = (LinearLayout) findViewById(R.id.settings_button);
        this.toolRowLayout = (RelativeLayout) findViewById(R.id.edit_tools);
        this.loadingProgress = (ProgressBar) findViewById(R.id.progress);
        this.saveMenuBlur = (BlurView) findViewById(R.id.save_menu_blur);
        this.saveMenuPanel = (RelativeLayout) findViewById(R.id.save_menu);
        this.saveButtonBadge = (TextView) findViewById(R.id.badge_save);
        this.saveButtonLabel = (TextView) findViewById(R.id.save_label);
        this.shareButtonBadge = (TextView) findViewById(R.id.badge_share);
        this.formatOptionJpeg = (RelativeLayout) findViewById(R.id.jpg_format);
        this.formatOptionPng = (RelativeLayout) findViewById(R.id.png_format);
        this.formatOptionThird = (RelativeLayout) findViewById(R.id.third_format);
        this.resolutionOptionFirst = (RelativeLayout) findViewById(R.id.original);
        this.resolutionOptionSecond = (RelativeLayout) findViewById(R.id.medium);
        this.resolutionOptionThird = (RelativeLayout) findViewById(R.id.large);
        this.shareIcon = (ImageView) findViewById(R.id.share_icon);
        this.shareButton = findViewById(R.id.share_button);
        this.saveProgress = (ProgressBar) findViewById(R.id.save_progress);
        this.sizeOriginalText = (TextView) findViewById(R.id.size_original);
        this.sizeMediumText = (TextView) findViewById(R.id.size_medium);
        this.sizeLargeText = (TextView) findViewById(R.id.size_large);
        this.superLockIcon = (ImageView) findViewById(R.id.super_lock);
        this.superLockIconLarge = (ImageView) findViewById(R.id.super_lock_large);
        this.rootView = findViewById(R.id.main);
        this.tutorialBlur = (BlurView) findViewById(R.id.tutorial_blur);
        this.tutorialHeadText = (TextView) findViewById(R.id.tutorial_header);
        this.tutorialSubText = (TextView) findViewById(R.id.tutorial_subtext);
        this.tutorialBodyText = (TextView) findViewById(R.id.tutorial_text);
        this.tutorialButtonText = (TextView) findViewById(R.id.tutorial_action);
        this.tutorialStepText = (TextView) findViewById(R.id.tutorial_step);
        this.tutorialTitleText = (TextView) findViewById(R.id.tutorial_title);
        this.imageView = (TouchImageView) findViewById(R.id.image);
        this.topBarLayout = (LinearLayout) findViewById(R.id.top_bar);
        this.bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar);
        this.denoiseLayout = (LinearLayout) findViewById(R.id.denoise_layout);
        this.denoiseValue = (TextView) findViewById(R.id.denoise_value);
        this.denoiseSeekBar = (SeekBar) findViewById(R.id.denoise_slider);
        this.adjustLayout = (LinearLayout) findViewById(R.id.adjust_layout);
        this.adjustTitle = (TextView) findViewById(R.id.adjust_title);
        this.adjustSeekBar = (SeekBar) findViewById(R.id.adjust_slider);
        this.comparePanel = (TextView) findViewById(R.id.compare_panel);
        this.premiumIcon = (ImageView) findViewById(R.id.premium_icon);
        this.premiumIconLarge = (ImageView) findViewById(R.id.premium_icon_large);
        this.rootCoordinator = (CoordinatorLayout) findViewById(R.id.snackbar_coordinator_layout);
        this.autoSwitch = (SwitchMaterial) findViewById(R.id.auto_switch);
        this.colorSwitch = (SwitchMaterial) findViewById(R.id.color_switch);
        this.filterRecycler = (RecyclerView) findViewById(R.id.filter_recycler);
        this.settingValueText = (TextView) findViewById(R.id.setting_value);
        this.undoProgress = (ProgressBar) findViewById(R.id.progress_undo);
        this.redoProgress = (ProgressBar) findViewById(R.id.progress_redo);
        this.tabsLayout = (ViewGroup) findViewById(R.id.tabs_layout);
        this.superButton = findViewById(R.id.super_button);
        this.superNativeButton = findViewById(R.id.super_native_button);
        this.downloadButton = findViewById(R.id.download_button);
        this.undoButton = findViewById(R.id.undo_button);
        this.redoButton = findViewById(R.id.redo_button);
        View topBar = findViewById(R.id.top_bar);
        // The top bar's padding is read once, before any insets arrive, and passed to
        // EditInsetsListener together with the bar.
        int paddingTop = topBar.getPaddingTop();
        View root = this.rootView;
        EditInsetsListener editInsetsListener = new EditInsetsListener(this, topBar, paddingTop);
        ViewCompat.setOnApplyWindowInsetsListener(root, editInsetsListener);
        TextView titleView = findViewById(R.id.title);
        // Both the executor and the main-thread handler exist before the load starts, so the tasks
        // it triggers can already use them.
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        BlurView blurView = (BlurView) findViewById(R.id.loading_blur);
        // The loading overlay blurs rootView with radius 10, using BlurSource for rendering.
        blurView.attach((ViewGroup) this.rootView, new BlurSource(this)).radius = 10.0f;
        // The last argument is true on devices reporting under 4 GB of memory; for example 3.5
        // gives true and 6.0 gives false.
        this.imageProcessor = new ImageEditSession(this, this.imageView, blurView, ((EnhanceIt) getApplication()).deviceMemoryGb < 4.0d);
        Uri imageUri = Uri.parse(getIntent().getExtras().getString("imageUri"));
        EditInitializer editInitializer = new EditInitializer(this, titleView, imageUri);
        if (imageUri == null) {
            editInitializer.onBitmapLoaded(null);
        } else {
            // The decode runs on its own thread, so it never waits behind enhancement tasks;
            // shutdown right after execute still lets the queued load finish, and the thread then
            // ends.
            ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(new DispatchTask(this, imageUri, editInitializer, 0));
            loader.shutdown();
        }
    }

    @Override
    public final void onBackPressed() {
        // Each back press closes only the topmost layer, in this order: tutorial, processing
        // overlay, save menu, adjust bar, and only then the activity itself.
        if (this.tutorialBlur.getVisibility() == View.VISIBLE) {
            HintAnimator.hide(this.tutorialBlur);
        } else if (this.toolbarBlur.getVisibility() == View.VISIBLE) {
            this.skipBackHandling = true;
            // Clearing the slots first makes showResultPreview(false) find slot 0 empty, so it
            // just hides the overlay and shows no error dialog.
            resetResults();
            showResultPreview(false);
        } else if (this.saveMenuBlur.getVisibility() == View.VISIBLE) {
            closeSaveMenu(null);
        } else if (this.adjustBarLayout.getVisibility() == View.VISIBLE) {
            closeAdjust(null);
        } else {
            // Premium state is refreshed before the activity is left.
            PremiumUtils.refresh(this);
            super.onBackPressed();
        }
        // Runs after every branch, so the system bars stay hidden even when the back press is used
        // up here.
        BitmapUtils.hideSystemUi(this.rootView);
    }

    /**
     * Commits the candidate in slot selectedAdjustIndex under the action's id, so resultBitmaps
     * must still hold that slot; the bars come back first and the slots are cleared afterwards.
     */
    public void acceptAdjust(View view) {
        setAdjustMode(false);
        this.imageProcessor.commitResult(this.resultBitmaps.get(this.selectedAdjustIndex), true, this.currentAction.getActionId());
        resetResults();
        this.selectedResultIndex = -1;
    }

    public final void applyAction() {
        // Colorization first checks whether the image already has colour, so the user can be
        // warned before it is colorized again; every other action goes straight to the premium
        // check.
        if (this.currentAction.isColorization()) {
            Bitmap bitmap = this.imageProcessor.currentBitmap;
            // Defaults to true, so when neither superAllowed nor the feature gate is on, no check
            // runs and the enhancement goes ahead.
            boolean monochrome = true;
            if (bitmap == null) {
                Toast.makeText(this, R.string.error_image_empty, Toast.LENGTH_LONG).show();
                return;
            }
            // Only a local copy is shrunk for the analysis, to 720 px on the long side: 4000x3000
            // becomes 720x540 (3000*720/4000), 1000x2000 becomes 360x720, and an image with both
            // sides under 720 is analysed as is.
            if (bitmap.getWidth() >= 720 || bitmap.getHeight() >= 720) {
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 720, (bitmap.getHeight() * 720) / bitmap.getWidth(), true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * 720) / bitmap.getHeight(), 720, true);
                }
            }
            if (this.superAllowed) {
                monochrome = isMonochrome(bitmap);
            } else if (FeatureGate.isEnabled()) {
                this.superAllowed = true;
                monochrome = isMonochrome(bitmap);
            }
            // A monochrome image skips the dialog; a colour image gets a warning whose positive
            // button goes to EditDialogOkListener, negative to ResetDialogClickListener and cancel
            // to EditDialogCancelListener.
            if (monochrome) {
                runEnhancementOrPremium();
                return;
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            // The builder's AlertParams are filled in directly to set the message, the negative
            // button and the cancel listener.
            AlertController.AlertParams params = builder.P;
            params.message = params.context.getText(R.string.warning_colorize);
            builder.setTitle(this.currentAction.getColorizeWarningTitle());
            builder.setPositiveButton(getString(this.currentAction.getColorizeWarningAction()).toUpperCase(), new EditDialogOkListener(this));
            String reenhanceText = getString(R.string.reenhance).toUpperCase();
            ResetDialogClickListener resetDialogClickListener = new ResetDialogClickListener(this);
            params.negativeText = reenhanceText;
            params.negativeListener = resetDialogClickListener;
            params.onCancelListener = new EditDialogCancelListener(this);
            builder.show();
            return;
        }
        runEnhancementOrPremium();
    }

    /**
     * Throws the candidates away and puts the session's committed resultBitmap back on screen
     * through BitmapUtils.setImageCompressed.
     */
    public void closeAdjust(View view) {
        setAdjustMode(false);
        BitmapUtils.setImageCompressed(this.imageView, this.imageProcessor.resultBitmap);
        resetResults();
        this.selectedResultIndex = -1;
    }

    public void closeSaveMenu(View view) {
        // Fades the blur and slides the panel 500 px down over 250 ms; the blur stays VISIBLE
        // until the animation ends, so onBackPressed still treats the menu as open until then.
        this.saveMenuBlur.animate().alpha(0.0f).setDuration(250L);
        this.saveMenuPanel.animate().translationY(500.0f).setDuration(250L).setListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                EditActivity.this.saveMenuBlur.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * The clicked view needs a tag; when it has no id (-1) both the id and the tag come from its
     * parent, but setStyle below still gets the clicked view's own tag.
     */
    public void enhance(View view) {
        int id = view.getId();
        String tag = view.getTag().toString();
        if (id == -1) {
            id = ((View) view.getParent()).getId();
            tag = ((View) view.getParent()).getTag().toString();
        }
        EnhanceAction action = EnhanceAction.getAction(this, tag);
        this.currentAction = action;
        // An available action runs with its tutorial check; otherwise two tabs open their store
        // listings and any other view shows the editing-only advice dialog.
        if (action != null && action.isAvailable()) {
            this.currentAction.setStyle(view.getTag());
            runEnhancement(true);
        } else if (id == R.id.tab_autoit) {
            openStoreListing("raltara.denoiseit");
        } else if (id == R.id.tab_colorizeit) {
            openStoreListing("com.raltara.colorizeit");
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.new_releases_editing_only).setTitle(R.string.advice).setPositiveButton(R.string.ok, new HideUiOnClickListenerC(this)).show();
        }
    }

    /**
     * Premium users, and any action not marked premium, run straight away without the tutorial
     * step; other cases open the premium screen with the "edit-premium-item" source.
     */
    public final void runEnhancementOrPremium() {
        if (PremiumUtils.isPremium() || !this.currentAction.isPremium()) {
            runEnhancement(false);
        } else {
            PremiumUtils.showPremium(this, "edit-premium-item");
        }
    }

    public void exit(View view) {
        finish();
    }

    public void filterSelected(View view) {
        // The view's adapter position becomes the filter, and the change is recorded in history.
        selectFilter(this.filterRecycler.getChildAdapterPosition(view), true);
    }

    public void menuSelected(View view) {
        // Menu items sit at even child indexes, so the loop steps by two and deselects every item
        // except the clicked one.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        int indexOfChild = ((ViewGroup) view.getParent()).indexOfChild(view);
        for (int index = 0; index < viewGroup.getChildCount(); index += 2) {
            if (indexOfChild != index) {
                setMenuItemState(viewGroup.getChildAt(index), index, false);
            }
        }
        boolean selected = true;
        // Child 0 is the selection indicator: when it is already visible, the tap closes the open
        // item instead of reopening it.
        if (((LinearLayout) view).getChildAt(0).getVisibility() == View.VISIBLE) {
            selected = false;
        }
        setMenuItemState(view, indexOfChild, selected);
    }

    /**
     * Adjust mode hides the top bar, bottom bar and tool row and shows the adjust bar and overlay;
     * false restores them.
     */
    public final void setAdjustMode(boolean adjusting) {
        this.topBarLayout.setVisibility(adjusting ? View.GONE : View.VISIBLE);
        this.bottomBarLayout.setVisibility(adjusting ? View.GONE : View.VISIBLE);
        this.toolRowLayout.setVisibility(adjusting ? View.GONE : View.VISIBLE);
        this.adjustBarLayout.setVisibility(adjusting ? View.VISIBLE : View.GONE);
        this.adjustOverlayLayout.setVisibility(adjusting ? View.VISIBLE : View.GONE);
    }

    public final void selectFilter(int position, boolean recordHistory) {
        // Picking the filter that is already selected does nothing: no history entry and no
        // reprocessing.
        if (position == this.filterAdapter.selectedPosition) {
            return;
        }
        // Only attached children can be updated here; the adapter's selectedPosition lets views
        // bound later show the mark too.
        for (int index = 0; index < this.filterRecycler.getChildCount(); index++) {
            int childLayoutPosition = this.filterRecycler.getChildLayoutPosition(this.filterRecycler.getChildAt(index));
            this.filterRecycler.getChildAt(index).findViewById(R.id.selected).setVisibility(position == childLayoutPosition ? View.VISIBLE : View.INVISIBLE);
        }
        this.filterAdapter.selectedPosition = position;
        ImageEditSession imageEditSession = this.imageProcessor;
        if (recordHistory) {
            // Records [action_filter, filter in effect before the change], so this has to happen
            // before selectedFilter is overwritten below.
            imageEditSession.recordChange(new Integer[]{Integer.valueOf(R.string.action_filter), Integer.valueOf(imageEditSession.selectedFilter)}, false);
        }
        imageEditSession.selectedFilter = position;
        imageEditSession.progressView.setVisibility(View.VISIBLE);
        // The progress view shows before processing starts on the session.
        imageEditSession.startProcessing(true);
    }

    public void redo(View view) {
        // Touches on the whole window stay blocked until the flag is cleared again, so no second
        // undo or redo can start meanwhile.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        view.setVisibility(View.GONE);
        this.redoProgress.setVisibility(View.VISIBLE);
        ImageEditSession imageEditSession = this.imageProcessor;
        // Runs on the session's executor, not the activity's, so it queues only behind the
        // session's own work.
        BackgroundActionRunner redoTask = new BackgroundActionRunner(imageEditSession, 0);
        imageEditSession.executor.execute(redoTask);
    }

    public void subscribe(View view) {
        PremiumUtils.showPremium(this, "edit-toolbar-crown-premium");
    }

    public void switchSettingsSelected(View view) {
        // Child 0 of each item is the icon and child 1 the label; both get the primary colour.
        LinearLayout item = (LinearLayout) view;
        ImageView icon = (ImageView) item.getChildAt(0);
        TextView label = (TextView) item.getChildAt(1);
        int selectedColor = getColor(R.color.colorPrimary);
        icon.setColorFilter(selectedColor);
        label.setTextColor(selectedColor);
        LinearLayout settingsRow = (LinearLayout) view.getParent();
        int indexOfChild = settingsRow.indexOfChild(view);
        int previousIndex = this.selectedSettingIndex;
        // The earlier item, if there was one, goes back to the unselected colour.
        if (previousIndex >= 0) {
            LinearLayout previousItem = (LinearLayout) settingsRow.getChildAt(previousIndex);
            ImageView previousIcon = (ImageView) previousItem.getChildAt(0);
            TextView previousLabel = (TextView) previousItem.getChildAt(1);
            int unselectedColor = getColor(R.color.uncolor);
            previousIcon.setColorFilter(unselectedColor);
            previousLabel.setTextColor(unselectedColor);
        }
        this.selectedSettingIndex = indexOfChild;
        // Items 0 to 6 are slider settings backed by ImageEditSession.settingRanges and
        // settingValues; any later item returns to the main tools.
        if (indexOfChild < 7) {
            this.mainToolsLayout.setVisibility(View.GONE);
            this.settingsLayout.setVisibility(View.VISIBLE);
            String title = label.getText().toString();
            if (isFinishing()) {
                return;
            }
            // Each range entry stores min at [0], max at [1] and scale at [3]. For example min
            // -100, max 100, scale 1 and value 25 give a bar max of 200 and progress 125; min 0,
            // max 5, scale 10 and value 2.3 give max 50, progress 23 and the text "2.3".
            int[] range = ImageEditSession.settingRanges[this.selectedSettingIndex];
            int scale = range[3];
            int minValue = range[0];
            int maxValue = range[1];
            float value = this.imageProcessor.settingValues[this.selectedSettingIndex];
            this.progressSeekBar.setMax((maxValue - minValue) * scale);
            this.progressSeekBar.setProgress(Math.round((value - minValue) * scale));
            this.settingTitle.setText(title);
            this.settingValueText.setText(String.format(Locale.getDefault(), scale == 10 ? "%.1f" : "%.0f", Float.valueOf(value)));
            return;
        }
        this.mainToolsLayout.setVisibility(View.VISIBLE);
        this.settingsLayout.setVisibility(View.GONE);
    }

    public final void updateSettingProgress(int index) {
        // Moves the bar only when the changed setting is the one on screen, using the same
        // value-to-progress rule as switchSettingsSelected.
        if (this.selectedSettingIndex == index) {
            int[] range = ImageEditSession.settingRanges[index];
            int scale = range[3];
            this.progressSeekBar.setProgress(Math.round((this.imageProcessor.settingValues[index] - range[0]) * scale));
        }
    }

    public void undo(View view) {
        // Same pattern as redo, with ImageTaskRunner on the session's executor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        view.setVisibility(View.GONE);
        this.undoProgress.setVisibility(View.VISIBLE);
        ImageEditSession imageEditSession = this.imageProcessor;
        ImageTaskRunner undoTask = new ImageTaskRunner(imageEditSession, 0);
        imageEditSession.executor.execute(undoTask);
    }

    public final void runEnhancement(boolean withTutorial) {
        // Needs a connected network; when there is none, the offline dialog below offers retry
        // through DialogConfirmListener, which carries withTutorial, plus exit, re-enhance and a
        // cancel handler.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (withTutorial) {
                final EnhanceAction enhanceAction = this.currentAction;
                // With no tutorial pending, the flow continues through applyAction, which reaches
                // this method again with false.
                if (!enhanceAction.hasToShowTut()) {
                    applyAction();
                    return;
                }
                // A locked premium action opens the premium screen before any tutorial is shown.
                if (this.currentAction.isPremium() && !PremiumUtils.isPremium()) {
                    PremiumUtils.showPremium(this, "edit-premium-item");
                    return;
                } else {
                    HintAnimator.showTutorialStep(enhanceAction.getTut(), enhanceAction.getTut(), this.tutorialButtonText, this.tutorialHeadText, this.tutorialSubText, this.tutorialBodyText, this.tutorialTitleText, this.tutorialStepText, this, this.tutorialBlur, false);
                    return;
                }
            }
            BitmapUtils.hideSystemUi(this.rootView);
            this.skipBackHandling = false;
            // From here the processing overlay is on screen, and back press clears the results
            // instead of leaving.
            this.toolbarBlur.setVisibility(View.VISIBLE);
            if (this.currentAction.isSuper()) {
                // The placeholder becomes "2K" when the super action targets 1440 and "4K"
                // otherwise; save with resolution 1 gives 1440 and so "2K".
                this.statusText.setText(getString(R.string.status_super_res).replace("xxxxxxxx", this.currentAction.getResolution() == 1440 ? "2K" : "4K"));
            } else if (!PremiumUtils.isPremium()) {
                this.statusText.setText(getString(R.string.post_process));
            } else {
                // For premium users the fast-processing status appears only when not on Wi-Fi.
                NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    this.statusText.setText(getString(R.string.post_process));
                } else {
                    this.statusText.setText(getString(R.string.status_fast_processing));
                }
            }
            // ProcessImageTask in mode 0 queues behind any other work on the single-thread
            // executor.
            this.executor.execute(new ProcessImageTask(this, 0));
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.P;
        params.message = params.context.getText(R.string.offline_advice);
        builder.setTitle(R.string.offline_title);
        DialogConfirmListener dialogConfirmListener = new DialogConfirmListener(this, withTutorial);
        params.negativeText = params.context.getText(R.string.enhance_retry);
        params.negativeListener = dialogConfirmListener;
        builder.setPositiveButton(R.string.exit, new DialogClickListener(this, 0));
        HideUiOnClickListener hideUiOnClickListener = new HideUiOnClickListener(this);
        params.neutralText = params.context.getText(R.string.reenhance);
        params.neutralListener = hideUiOnClickListener;
        params.onCancelListener = new CancelHandler(this, 1);
        builder.show();
    }

    /**
     * Sends a POST with name, app and ad-flag headers plus the action's API key, allowing 100
     * seconds each for connecting and reading; any I/O failure reaches the caller as an exception.
     */
    public final Bitmap downloadEnhancedImage(String name, URL url, boolean withAd) throws Exception {
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setReadTimeout(100000);
        httpURLConnection.setConnectTimeout(100000);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.addRequestProperty("name", name);
        httpURLConnection.addRequestProperty("app", "enhanceit");
        httpURLConnection.addRequestProperty("ad", withAd ? "1" : "0");
        httpURLConnection.setRequestProperty("Authorization", this.currentAction.getApiKey());
        httpURLConnection.connect();
        // A bitmap is decoded only for HTTP 200 with the "ready" header equal to "True"; any other
        // answer disconnects and returns null.
        if (httpURLConnection.getResponseCode() == 200 && httpURLConnection.getHeaderField("ready").equals("True")) {
            InputStream inputStream = httpURLConnection.getInputStream();
            Bitmap downloaded = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            httpURLConnection.disconnect();
            Bitmap currentBitmap = this.imageProcessor.currentBitmap;
            // When allowed, the result is blended with the session's currentBitmap through
            // BitmapUtils.blendWithMask before it is returned.
            if (this.superAllowed) {
                downloaded = BitmapUtils.blendWithMask(currentBitmap, downloaded);
            } else if (FeatureGate.isEnabled()) {
                this.superAllowed = true;
                downloaded = BitmapUtils.blendWithMask(currentBitmap, downloaded);
            }
            return downloaded;
        }
        httpURLConnection.disconnect();
        return null;
    }

    public final void resetResults() {
        // Wrapped in an ArrayList so slots can be set by index; the five nulls line up with
        // resultLabels.
        this.resultBitmaps = new ArrayList<>(Arrays.asList(new Bitmap[]{null, null, null, null, null}));
    }

    public final File writeImageFile(Bitmap bitmap, boolean fullQuality, String fileName) {
        // The file sits in the cache "images" folder; null here means the folder could not be
        // made, and then nothing is written.
        File file = getCacheImageFile(fileName);
        if (file != null && bitmap != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // A name ending in ".jpg" is written as JPEG and any other as PNG; PNG is
                // lossless, so the quality value only affects JPEG.
                Bitmap.CompressFormat format = fileName.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG
                        : Bitmap.CompressFormat.PNG;
                int quality;
                // Full quality writes 100; otherwise 95 on Wi-Fi and 85 on other networks.
                if (fullQuality) {
                    quality = 100;
                } else {
                    // Lower quality unless connected over Wi-Fi.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    boolean onWifi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    quality = onWifi ? 95 : 85;
                }
                bitmap.compress(format, quality, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                Log.d("Error", "IOException while trying to write file for sharing: " + e.getMessage());
            }
        }
        // The same File is returned even when bitmap was null or writing failed, so its return
        // does not show whether writing succeeded.
        return file;
    }

    @SuppressLint({"SetTextI18n"})
    public final void showResultPreview(boolean showErrors) {
        // The processing overlay is hidden first on every path, including the early returns.
        this.toolbarBlur.setVisibility(View.GONE);
        // With no slot 0 result, an error dialog offering retry or no appears only when requested
        // and the activity is not finishing.
        if (this.resultBitmaps == null || this.resultBitmaps.get(0) == null) {
            if (showErrors && !isFinishing()) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.error)).setMessage(getString(R.string.warning_returned_nothing)).setPositiveButton(getString(R.string.enhance_retry), new ExitDialogClickListener(this)).setNegativeButton(android.R.string.no, new EditDialogClickListener(this)).show();
                return;
            }
            return;
        }
        if (this.currentAction.isSuper()) {
            // Super-resolution results are upscaled by the session and handed to MultiActionRunner
            // with the save options disabled, the same path save uses.
            Bitmap upscaled = this.imageProcessor.upscale(this.resultBitmaps.get(0), true);
            if (upscaled != null) {
                setBusy(true);
                this.executor.execute(new MultiActionRunner(0, this, upscaled));
                return;
            }
            return;
        }
        this.imageView.resetZoom();
        // The compare panel fades in only the first time, while it is still INVISIBLE.
        if (this.comparePanel.getVisibility() == View.INVISIBLE) {
            this.comparePanel.setVisibility(View.VISIBLE);
            this.comparePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        }
        if (this.currentAction.needsAdjustment()) {
            setAdjustMode(true);
            // Denoise shows its slider at selectedResultIndex, labelled one higher, and previews
            // slot 0.
            if (this.currentAction.isDenoise()) {
                this.denoiseLayout.setVisibility(View.VISIBLE);
                this.adjustLayout.setVisibility(View.GONE);
                this.denoiseSeekBar.setProgress(this.selectedResultIndex);
                this.denoiseValue.setText(Integer.toString(this.selectedResultIndex + 1));
                this.imageProcessor.startPreview(this.resultBitmaps.get(0));
                return;
            }
            this.denoiseLayout.setVisibility(View.GONE);
            this.adjustLayout.setVisibility(View.VISIBLE);
            // The other adjustable actions set the slider range to 0 through numberOfResults()-1,
            // so five results allow 0 to 4, and preview the slot at selectedAdjustIndex.
            this.adjustSeekBar.setProgress(this.selectedAdjustIndex);
            this.adjustSeekBar.setMax(this.currentAction.numberOfResults() - 1);
            this.adjustLayout.setVisibility(View.VISIBLE);
            this.imageProcessor.startPreview(this.resultBitmaps.get(this.selectedAdjustIndex));
            return;
        }
        // Actions without adjustment commit slot 0 straight away and clear the slots.
        this.imageProcessor.commitResult(this.resultBitmaps.get(0), true, this.currentAction.getActionId());
        resetResults();
    }

    public void save(View view) {
        Bitmap bitmap = this.imageProcessor.resultBitmap;
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
            return;
        }
        // A size larger than the image triggers super-resolution instead of saving: with
        // resolution 1, a 1200x1600 image has a short side of 1200, under 1440, so currentAction
        // becomes the 1440 super action.
        int minSide = Math.min(bitmap.getHeight(), this.imageProcessor.resultBitmap.getWidth());
        int resolution = this.selectedResolution;
        int targetSize = 2160;
        if ((resolution == 1 && minSide < 1440) || (resolution == 2 && minSide < 2160)) {
            this.currentAction = EnhanceAction.getSuperAction(this, resolution == 1 ? 1440 : targetSize);
            runEnhancement(false);
            return;
        }
        int format = this.selectedFormat;
        // Formats 1 and 2 are saved only for premium users; otherwise updatePremiumStatus(true)
        // runs instead.
        if ((format != 1 && format != 2) || PremiumUtils.isPremium()) {
            Bitmap outputBitmap = this.imageProcessor.resultBitmap;
            if (outputBitmap == null) {
                Toast.makeText(this, getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.selectedResolution != 0) {
                if (this.selectedResolution == 1) {
                    targetSize = 1440;
                }
                // Scales the short side to the target: 3000x2000 at resolution 1 becomes 2160x1440
                // (3000*1440/2000), and a square lands at target by target.
                int width = outputBitmap.getWidth() > outputBitmap.getHeight() ? (outputBitmap.getWidth() * targetSize) / outputBitmap.getHeight() : targetSize;
                int height = outputBitmap.getWidth() <= outputBitmap.getHeight() ? (outputBitmap.getHeight() * targetSize) / outputBitmap.getWidth() : targetSize;
                outputBitmap = Bitmap.createScaledBitmap(this.imageProcessor.resultBitmap, width, height, true);
            }
            if (outputBitmap != null) {
                setBusy(true);
                // The bitmap goes to MultiActionRunner on the executor, with the save options
                // disabled through setBusy(true).
                this.executor.execute(new MultiActionRunner(0, this, outputBitmap));
            }
            return;
        }
        updatePremiumStatus(true);
    }

    public final void setBusy(boolean busy) {
        // While busy, the save badge, save label and share badge are hidden; setBusy(false) brings
        // back only the save badge, through updateSaveBadge.
        if (busy) {
            this.saveButtonBadge.setVisibility(View.GONE);
            this.saveButtonLabel.setVisibility(View.GONE);
            this.shareButtonBadge.setVisibility(View.GONE);
        } else {
            updateSaveBadge();
        }
        // Each format and resolution option, the share icon and the share button turn unclickable
        // at half opacity, so the selection cannot change while a save runs.
        this.formatOptionJpeg.setClickable(!busy);
        this.formatOptionJpeg.setAlpha(busy ? 0.5f : 1.0f);
        this.formatOptionPng.setClickable(!busy);
        this.formatOptionPng.setAlpha(busy ? 0.5f : 1.0f);
        this.formatOptionThird.setClickable(!busy);
        this.formatOptionThird.setAlpha(busy ? 0.5f : 1.0f);
        this.resolutionOptionFirst.setClickable(!busy);
        this.resolutionOptionFirst.setAlpha(busy ? 0.5f : 1.0f);
        this.resolutionOptionSecond.setClickable(!busy);
        this.resolutionOptionSecond.setAlpha(busy ? 0.5f : 1.0f);
        this.resolutionOptionThird.setClickable(!busy);
        this.resolutionOptionThird.setAlpha(busy ? 0.5f : 1.0f);
        this.shareIcon.setClickable(!busy);
        this.shareButton.setClickable(!busy);
        this.saveProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    public final void updatePremiumStatus(boolean requested) {
        // When requested, free users see the queue status and EditActivityTask is posted to the
        // main thread; otherwise premium state is refreshed first and then the status is chosen.
        if (requested) {
            if (!PremiumUtils.isPremium()) {
                this.statusText.setText(R.string.status_free_queue);
            }
            this.mainHandler.post(new EditActivityTask(this, 0));
            return;
        }
        PremiumUtils.refresh(this);
        if (PremiumUtils.isPremium()) {
            this.statusText.setText(R.string.post_process);
        } else {
            this.statusText.setText(R.string.status_free_queue);
        }
    }

    public final void updateSaveBadge() {
        boolean needsPremium;
        // A free user needs premium for format 1 or 2, for resolution 1 while showSuperFormatHint
        // is set, or for resolution 2 while showSuperResolutionHint is set; for example format 0
        // with resolution 2 and that hint set opens the premium screen.
        if (PremiumUtils.isPremium()) {
            needsPremium = false;
        } else {
            int format = this.selectedFormat;
            if (format != 1 && format != 2) {
                int resolution = this.selectedResolution;
                if ((resolution != 1 || !this.showSuperFormatHint) && (resolution != 2 || !this.showSuperResolutionHint)) {
                    needsPremium = false;
                } else {
                    needsPremium = true;
                }
            } else {
                needsPremium = true;
            }
        }
        // Runs after every format or resolution change and after setBusy(false), so picking a
        // locked option opens the premium screen immediately and hides the save badge.
        if (PremiumUtils.isPremium() || !needsPremium) {
            this.saveButtonBadge.setVisibility(View.VISIBLE);
        } else {
            PremiumUtils.showPremium(this, "save-image-premium-setting");
            this.saveButtonBadge.setVisibility(View.GONE);
        }
    }

    public final void setOptionSelected(boolean selected, RelativeLayout relativeLayout) {
        // Every direct TextView child is recoloured, and so is every child of a nested
        // LinearLayout, which must therefore hold only TextViews or the cast fails.
        relativeLayout.setBackgroundResource(selected ? R.drawable.background_option_rectangle_selected : R.drawable.background_option_rectangle_normal);
        int color = getColor(selected ? R.color.colorPrimary : R.color.uncolor);
        for (int index = 0; index < relativeLayout.getChildCount(); index++) {
            View child = relativeLayout.getChildAt(index);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int childIndex = 0; childIndex < linearLayout.getChildCount(); childIndex++) {
                    ((TextView) linearLayout.getChildAt(childIndex)).setTextColor(color);
                }
            }
        }
    }

    public void setFormat(View view) {
        // The option's position in its LinearLayout parent is its format index; tapping the
        // current option does nothing.
        int indexOfChild = ((ViewGroup) view.getParent()).indexOfChild(view);
        int previousFormat = this.selectedFormat;
        if (indexOfChild == previousFormat) {
            return;
        }
        setOptionSelected(true, (RelativeLayout) view);
        // The old option is found by its stored index, so the row's child order has to match the
        // format indexes.
        setOptionSelected(false, (RelativeLayout) ((LinearLayout) view.getParent()).getChildAt(previousFormat));
        this.selectedFormat = ((ViewGroup) view.getParent()).indexOfChild(view);
        updateSaveBadge();
    }

    public void setResolution(View view) {
        int indexOfChild = ((ViewGroup) view.getParent()).indexOfChild(view);
        if (indexOfChild == this.selectedResolution) {
            return;
        }
        // Any size but the original is refused with an advice dialog when the 1440 super action is
        // not available; the selection then stays unchanged.
        if (indexOfChild != 0 && !EnhanceAction.getSuperAction(this, 1440).isAvailable()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            AlertController.AlertParams params = builder.P;
            params.message = params.context.getText(R.string.new_releases_editing_only);
            builder.setTitle(R.string.advice);
            builder.setPositiveButton(R.string.ok, new HideUiOnClickListenerB(this));
            builder.show();
            return;
        }
        int previousResolution = this.selectedResolution;
        setOptionSelected(true, (RelativeLayout) view);
        // As in setFormat, the old option is found by its stored index in the same parent row.
        setOptionSelected(false, (RelativeLayout) ((LinearLayout) view.getParent()).getChildAt(previousResolution));
        this.selectedResolution = indexOfChild;
        updateSaveBadge();
    }

    public void openSaveMenu(View view) {
        // Below API 30 the menu opens only when g_2.a approves the write-storage permission.
        if (Build.VERSION.SDK_INT < 30 && !g_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }
        this.saveMenuBlur.setAlpha(0.0f);
        this.saveMenuPanel.setTranslationY(500.0f);
        this.saveMenuBlur.setVisibility(View.VISIBLE);
        this.saveMenuBlur.animate().alpha(1.0f).setDuration(250L);
        // The listener has to be cleared, because closeSaveMenu set one on this animator that
        // hides the blur at the end, and it would otherwise fire on the opening animation too.
        this.saveMenuPanel.animate().translationY(0.0f).setDuration(250L).setListener(null);
        ImageEditSession imageEditSession = this.imageProcessor;
        if (imageEditSession == null) {
            Toast.makeText(this, getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
        } else {
            Bitmap bitmap = imageEditSession.resultBitmap;
            if (bitmap == null) {
                Toast.makeText(this, getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
            } else {
                int width = bitmap.getWidth();
                int height = this.imageProcessor.resultBitmap.getHeight();
                String originalSize = width + "x" + height;
                int largeWidth = 2160;
                int mediumWidth = 1440;
                int largeHeight;
                int mediumHeight;
                // Landscape images keep 1440 or 2160 as height and scale the width; others scale
                // the height. For example 4000x3000 gives 1920x1440 and 2880x2160, and 1080x1920
                // gives 1440x2560 and 2160x3840.
                if (width > height) {
                    mediumWidth = (width * 1440) / height;
                    largeWidth = (width * 2160) / height;
                    largeHeight = 2160;
                    mediumHeight = 1440;
                } else {
                    mediumHeight = (height * 1440) / width;
                    largeHeight = (height * 2160) / width;
                }
                String mediumSize = mediumWidth + "x" + mediumHeight;
                String largeSize = largeWidth + "x" + largeHeight;
                this.sizeOriginalText.setText(originalSize);
                this.sizeMediumText.setText(mediumSize);
                this.sizeLargeText.setText(largeSize);
                // The locks show only when the option makes the image taller than it is now:
                // 1080x1920 has 2560 above 1920 and gets a lock, while 4000x3000 has 1440 below
                // 3000 and gets none.
                this.showSuperFormatHint = mediumHeight > height && !PremiumUtils.isPremium();
                this.showSuperResolutionHint = largeHeight > height && !PremiumUtils.isPremium();
                this.superLockIcon.setVisibility(this.showSuperFormatHint ? View.VISIBLE : View.GONE);
                this.superLockIconLarge.setVisibility(this.showSuperResolutionHint ? View.VISIBLE : View.GONE);
            }
        }
        // Goes back to the first format and resolution options each time the menu opens, even when
        // no bitmap exists; both calls do nothing when those options are already selected.
        setFormat(this.formatOptionJpeg);
        setResolution(this.resolutionOptionFirst);
    }

    public void share(View view) {
        Uri uriForFile = null;
        try {
            Bitmap bitmap = this.imageProcessor.resultBitmap;
            if (bitmap == null) {
                Toast.makeText(this, getString(R.string.error_sharing), Toast.LENGTH_LONG).show();
            } else {
                // The image is written as full-quality JPEG to the cache "images" folder; any
                // failure, including a missing folder, ends in the toast and then the snackbar,
                // because the URI stays null.
                File cacheImageFile = getCacheImageFile("share.jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(cacheImageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                uriForFile = FileProvider.getUriForFile(this, "com.raltara.enhanceit.provider", cacheImageFile);
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_sharing), Toast.LENGTH_LONG).show();
        }
        if (uriForFile != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser reports the picked app through this broadcast; from API 31 the
            // PendingIntent must be mutable so the system can add the chosen component.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, ApplicationSelectorReceiver.class), Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            Intent chooser = Intent.createChooser(intent, getString(R.string.show_menu), broadcast.getIntentSender());
            // instance is set just before the chooser opens, so ApplicationSelectorReceiver can
            // reach this activity.
            instance = this;
            startActivity(chooser);
        } else {
            Snackbar.make(this.rootView, getString(R.string.error_sharing), Snackbar.LENGTH_LONG).show();
        }
    }

    public void showTutorialsView(View view) {
        // The effects tutorial passes 0 and 4 and every other view passes 5 and 7 to
        // HintAnimator.showTutorialStep, with the final flag true, unlike runEnhancement.
        boolean secondTutorial = view.getId() == R.id.tutorials_effects;
        HintAnimator.showTutorialStep(secondTutorial ? 0 : 5, secondTutorial ? 4 : 7, this.tutorialButtonText, this.tutorialHeadText, this.tutorialSubText, this.tutorialBodyText, this.tutorialTitleText, this.tutorialStepText, this, this.tutorialBlur, true);
    }

    public void stylePageSelected(View view) {
        int indexOfChild = ((LinearLayout) view.getParent()).indexOfChild(view);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.styleRecycler.getLayoutManager();
        if (layoutManager != null) {
            // The adapter's seven bucket counts are reset before the jump.
            this.styleAdapter.bucketCounts = new int[]{0, 0, 0, 0, 0, 0, 0};
            // Jump to the first item of the selected page.
            layoutManager.scrollToPositionWithOffset(EffectAdapter.bucketBounds[indexOfChild], 0);
        }
    }

    public final File getCacheImageFile(String fileName) {
        // Creates the "images" cache folder when needed and returns null only if that fails; the
        // file itself is not created here.
        File file = new File(getCacheDir(), "images");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return new File(file, fileName);
    }

    public final void setMenuItemState(View view, int index, boolean selected) {
        // Item 10 opens no panel: selecting it shows the loading spinner and queues
        // ProcessImageTask in mode 1.
        if (index != 10) {
            LinearLayout linearLayout = (LinearLayout) view;
            linearLayout.getChildAt(0).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            ImageView icon = (ImageView) linearLayout.getChildAt(1);
            icon.setColorFilter(getApplicationContext().getColor(selected ? R.color.menu_item_selected : R.color.uncolor));
            // Menu index i shows tool row i/2, so item 4 shows tool row 2.
            this.toolRowLayout.getChildAt(index / 2).setVisibility(selected ? View.VISIBLE : View.GONE);
            // The first time item 2 opens, the first settings entry is selected, so the slider
            // panel is never empty.
            if (index == 2 && this.selectedSettingIndex == -1) {
                switchSettingsSelected(this.settingsButtonLayout);
            }
            return;
        }
        if (selected) {
            this.loadingProgress.setVisibility(View.VISIBLE);
            this.executor.execute(new ProcessImageTask(this, 1));
        }
    }

    public final Bitmap loadImageWithRotation(Uri uri) {
        try {
            // The first stream is used up by decoding, so the EXIF orientation is read from a
            // second stream.
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            if (bitmap == null) {
                return null;
            }
            InputStream exifStream = getContentResolver().openInputStream(uri);
            int orientation = new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            exifStream.close();
            // Horizontal and vertical flips, 90, 180 and 270 rotations are applied; normal,
            // transposed, transversed and unknown orientations return the bitmap unchanged.
            if (orientation != ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
                if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                    if (orientation != ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                        if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                return BitmapUtils.rotate(bitmap, 270.0f);
                            }
                            return bitmap;
                        }
                        return BitmapUtils.rotate(bitmap, 90.0f);
                    }
                    return BitmapUtils.flip(bitmap, false, true);
                }
                return BitmapUtils.rotate(bitmap, 180.0f);
            }
            return BitmapUtils.flip(bitmap, true, false);
        } catch (Exception e) {
            // Any failure to open, decode or read EXIF gives null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    public final void openStoreListing(String packageName) {
        try {
            // Tries the store app first and falls back to the web listing when no activity handles
            // that link; the external launch is marked before each attempt.
            PremiumUtils.markExternalLaunch();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            PremiumUtils.markExternalLaunch();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CROP_REQUEST) {
            // A cancel or missing data returns at once, so these cases skip deleting the crop
            // input and the super call at the end.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                Toast.makeText(this, getString(R.string.crop_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            if (resultCode == RESULT_OK) {
                Uri uri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (uri != null && uri.getPath() != null) {
                    // The cropped output is loaded with its EXIF rotation, committed as a crop
                    // action, and then its file is deleted.
                    this.imageProcessor.commitResult(loadImageWithRotation(uri), true, R.string.action_crop);
                    new File(uri.getPath()).delete();
                }
            } else if (resultCode == 96) {
                Throwable error = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                if (error != null) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.P.message = getString(R.string.crop_error) + error.getMessage();
                    builder.setTitle(R.string.error);
                    builder.setPositiveButton(R.string.ok, new DialogClickListener2(this, 0));
                    builder.show();
                }
            }
            // The crop input copy in the cache is removed once a result has been handled.
            File inputCrop = getCacheImageFile("inputCrop.jpg");
            if (inputCrop != null) {
                inputCrop.delete();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // Cleared so that ApplicationSelectorReceiver stops calling into a destroyed activity.
        instance = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // preferences is set in onResume, which always runs before onPause; apply writes in the
        // background.
        SharedPreferences.Editor editor = this.preferences.edit();
        // Each tutorial flag is stored under its own key, matching the keys onResume reads.
        editor.putBoolean("showAutoTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_autoit));
        editor.putBoolean("showDenoiseTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_denoiseit));
        editor.putBoolean("showDeblurTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_deblurit));
        editor.putBoolean("showColorTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_coloradjustit));
        editor.putBoolean("showLightTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_relightit));
        editor.putBoolean("showResColTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_rescolit));
        editor.putBoolean("showRestoreTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_restoreit));
        editor.putBoolean("showColorizeTut", EnhanceAction.getActionHasToShowTut(this, R.id.tab_colorizeit));
        editor.putBoolean("showPicturizeTut", EnhanceAction.getActionHasToShowTut(this, R.id.style_recycler));
        editor.putInt("numEnhancements", this.numEnhancements);
        editor.apply();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each flag defaults to true, so a tutorial keeps showing until a false has been stored
        // for it.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        EnhanceAction.setActionShowTut(this, R.id.tab_autoit, sharedPreferences.getBoolean("showAutoTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_denoiseit, this.preferences.getBoolean("showDenoiseTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_deblurit, this.preferences.getBoolean("showDeblurTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_coloradjustit, this.preferences.getBoolean("showColorTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_relightit, this.preferences.getBoolean("showLightTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_rescolit, this.preferences.getBoolean("showResColTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_restoreit, this.preferences.getBoolean("showRestoreTut", true));
        EnhanceAction.setActionShowTut(this, R.id.tab_colorizeit, this.preferences.getBoolean("showColorizeTut", true));
        EnhanceAction.setActionShowTut(this, R.id.style_recycler, this.preferences.getBoolean("showPicturizeTut", true));
        this.numEnhancements = this.preferences.getInt("numEnhancements", 0);
        BitmapUtils.hideSystemUi(this.rootView);
        boolean premium = PremiumUtils.isPremium();
        // The value 8 is View.GONE: a badge hidden earlier comes back once the user is premium.
        if (this.saveButtonBadge.getVisibility() == 8 && PremiumUtils.isPremium()) {
            this.saveButtonBadge.setVisibility(View.VISIBLE);
        }
        try {
            // Kept inside try, so any failure while setting the lock views is only logged.
            this.superLockIcon.setVisibility((!premium && this.showSuperFormatHint) ? 0 : 8);
            this.superLockIconLarge.setVisibility((!premium && this.showSuperResolutionHint) ? 0 : 8);
            findViewById(R.id.lock_large).setVisibility(premium ? 8 : 0);
            findViewById(R.id.lock_medium).setVisibility(premium ? 8 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BitmapUtils.hideSystemUi(this.rootView);
    }

    /**
     * Receives the chooser's callback broadcast and tries every extra as a ComponentName; extras
     * of another type fail the cast and are only logged.
     */
    public static class ApplicationSelectorReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            BaseBundle extras = intent.getExtras();
            Objects.requireNonNull(extras);
            for (String key : extras.keySet()) {
                try {
                    ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                    PackageManager packageManager = context.getPackageManager();
                    // When the chosen app's label resolves and the activity still exists, the
                    // external launch is marked and PremiumUtils.onShareCompleted is called with
                    // 1000; an unknown package throws and is logged.
                    if ((String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(componentName.getPackageName(),
                            128)) != null && EditActivity.instance != null) {
                        PremiumUtils.markExternalLaunch();
                        PremiumUtils.onShareCompleted(EditActivity.instance, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
