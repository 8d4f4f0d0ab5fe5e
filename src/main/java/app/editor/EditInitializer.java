/*
 * Runs once the editor's input bitmap is decoded. With a null bitmap it returns an errorLoad
 * result and finishes. Otherwise it downscales the bitmap by the application's deviceScore, hands
 * it to the activity's edit session, starts a first processing pass and builds 56 LUT thumbnails
 * for the filter adapter, with window touches blocked until that is done. Whatever the bitmap
 * outcome, it then enables layout change animations, queues background tasks on the activity's
 * executor, wires the seek bars, switches, blur panels and touch handlers, and greys out
 * unavailable enhance actions.
 */
package app.editor;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.blur.BlurSource;
import app.common.ActivityTask;
import app.dispatch.DispatchTask;
import app.dispatch.ResourceNames;
import app.features.FeatureGate;
import app.helpers.MiscUtils;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.EnhanceAction;
import com.raltara.enhanceit.EnhanceIt;
import com.raltara.enhanceit.R;
import com.raltara.enhanceit.ThumbnailAdapter;

/**
 * Finishes the editor setup once the input bitmap has been decoded: stores and scales the bitmap,
 * starts the edit session, builds the LUT thumbnails and registers the remaining listeners.
 */
public final class EditInitializer {

    public final EditActivity activity;
    public final TextView measureView;
    public final Uri inputUri;

    public EditInitializer(EditActivity activity, TextView measureView, Uri inputUri) {
        this.activity = activity;
        this.measureView = measureView;
        this.inputUri = inputUri;
    }

    /**
     * It sets view visibility and listeners, which Android allows only on the main thread, so it
     * must be called there. originalBitmap may be null.
     */
    public final void onBitmapLoaded(Bitmap originalBitmap) {
        activity.originalBitmap = originalBitmap;
        activity.loadingProgress.setVisibility(View.VISIBLE); // Show processing overlay

        // Touches are blocked while the bitmap is scaled and first processed. The flag is cleared
        // only in the non-null branch, because the null branch finishes the activity instead.
        activity
                .getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // Make input not
        // touchable
        if (activity.originalBitmap == null) { // If bitmap didn't load, return
            // The caller receives RESULT_OK with an errorLoad extra rather than a cancelled
            // result. finish() does not return early, so the view and listener setup after this
            // if/else still runs on this path.
            Intent result = new Intent();
            result.putExtra("errorLoad", true);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {

            // Scores set the value passed to scaleToMinSide: 1 gives 720, 2 gives 1440, 3 gives
            // 2160, 4 and 5 give 3240, and 6 and 7 give 4320. Scores of 0 or below, and of 8 or
            // above, keep the decoded size.
            if (((EnhanceIt) activity.getApplication()).deviceScore > 0) {
                if (((EnhanceIt) activity.getApplication()).deviceScore < 2) {
                    activity.originalBitmap = BitmapUtils.scaleToMinSide(activity.originalBitmap, 720);
                } else if (((EnhanceIt) activity.getApplication()).deviceScore < 3) {
                    activity.originalBitmap =
                            BitmapUtils.scaleToMinSide(activity.originalBitmap, 1440);
                } else if (((EnhanceIt) activity.getApplication()).deviceScore < 4) {
                    activity.originalBitmap =
                            BitmapUtils.scaleToMinSide(activity.originalBitmap, 2160);
                } else if (((EnhanceIt) activity.getApplication()).deviceScore < 6) {
                    activity.originalBitmap =
                            BitmapUtils.scaleToMinSide(activity.originalBitmap, 2160 * 3 / 2);
                } else if (((EnhanceIt) activity.getApplication()).deviceScore < 8) {
                    activity.originalBitmap = BitmapUtils.scaleToMinSide(activity.originalBitmap, 4320);
                }
            }

            // sourceBitmap and currentBitmap start as the same object. hasAlpha, read from it,
            // later makes ProcessImageTask name the crop output .png instead of .jpg.
            activity.imageProcessor.sourceBitmap = activity.originalBitmap;

            activity.imageProcessor.currentBitmap = activity.imageProcessor.sourceBitmap;

            activity.imageProcessor.hasAlpha = activity.imageProcessor.currentBitmap.hasAlpha();

            // The current Uri and the original Uri both start as the picked input.
            activity.imageProcessor.currentUri = activity.imageProcessor.originalUri = inputUri;

            BitmapUtils.setImageCompressed(activity.imageView, activity.imageProcessor.currentBitmap);
            // A first full pass sets the image to save and share and enables their buttons.
            activity.imageProcessor.startProcessing(true);

            activity.loadingProgress.setVisibility(View.GONE); // Hide processing overlay
            activity
                    .getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // Clear
            // flag on
            // screen
            // to
            // allow
            // input

            // Display filtered thumbnails in the filter RecyclerView
            // 56 thumbnails are generated
            ThumbnailAdapter.ThumbnailItem[] thumbnails =
                    new ThumbnailAdapter.ThumbnailItem[56]; // Add 56 thumbnails to the adapter
            int ogHeight = activity.originalBitmap.getHeight();
            int ogWidth = activity.originalBitmap.getWidth();
            int size = BitmapUtils.getThumbSizePx(activity.getApplicationContext());

            // Below a score of 4, including 0 and below, the thumbnail edge is cut to 80% and kept
            // at least 1. For example, 200 px becomes 160.
            if (((EnhanceIt) activity.getApplication()).deviceScore < 4) {
                size = Math.max(1, size * 8 / 10);
            }
            // The longer side becomes size and the shorter side keeps the aspect ratio through
            // integer division. With size 160, a 4000x3000 bitmap gives 160x120 and a 3000x4000
            // bitmap gives 120x160.
            Bitmap bitmapBase =
                    Bitmap.createScaledBitmap(
                            activity.originalBitmap,
                            ogWidth >= ogHeight ? size : (size * ogWidth / ogHeight),
                            ogWidth >= ogHeight ? (size * ogHeight / ogWidth) : size,
                            false);

            // Starts at -1 so the first measured label always replaces it. The widest label width
            // is then passed to the adapter.
            int largestTextWidth = -1;
            int slot = 0;
            // LUT indices 0 to 54 fill slots 1 to 55. Each label comes from the string resource
            // named by ResourceNames.name(i, "lut"); a missing resource makes getIdentifier return
            // 0, and getString then throws.
            for (int i = 0; i < 55; i++) {
                // Name bitmap and get the translation ID
                String filterName =
                        activity.getString(
                                activity.getResources()
                                        .getIdentifier(
                                                ResourceNames.name(i, "lut"), "string", activity.getPackageName()));
                // Update widest label width for sizing
                largestTextWidth =
                        Math.max(largestTextWidth, BitmapUtils.measureTextWidth(measureView, filterName));

                // Add to thumbnails
                // First thumbnail is bitmap base
                slot = i + 1;
                thumbnails[slot] =
                        new ThumbnailAdapter.ThumbnailItem(
                                filterName,
                                BitmapUtils.applyLut(i, bitmapBase, activity.getApplicationContext()));
            }

            // Slot 0 is the untouched original, labelled with R.string.original and holding a null
            // bitmap instead of a filtered thumbnail.
            thumbnails[0] =
                    new ThumbnailAdapter.ThumbnailItem(activity.getString(R.string.original), null);
            activity.filterAdapter =
                    new ThumbnailAdapter(thumbnails, largestTextWidth, activity.getApplicationContext());

            activity.mainHandler.post(
                    new EditTaskRunnable(activity, 0));
        }

        // Everything from here on runs whether or not the bitmap loaded.
        BitmapUtils.hideSystemUi(activity.rootView);

        ((RelativeLayout) activity.findViewById(R.id.edit_content))
                .getLayoutTransition()
                .enableTransitionType(LayoutTransition.CHANGING);
        activity.tabsLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        ((LinearLayout) activity.findViewById(R.id.settings_panel))
                .getLayoutTransition()
                .enableTransitionType(LayoutTransition.CHANGING);

        // This only ever sets superAllowed to true. When the gate is off, the field keeps whatever
        // value it already had.
        if (FeatureGate.isEnabled()) {
            activity.superAllowed = true;
        }

        activity.executor.execute(
                new ActivityTask(1, activity, measureView));

        // Update adjust image on change events
        activity.progressSeekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(activity));
        activity.autoSwitch.setOnCheckedChangeListener(new EditCheckedListener(activity));
        activity.colorSwitch.setOnCheckedChangeListener(new EditUnCheckedListener(activity));

        activity.executor.execute(
                new DispatchTask(3, activity, measureView));

        activity.executor.execute(
                new StyleLoaderTask(
                        activity, 0));

        activity.saveMenuBlur.setOnTouchListener(new ConsumeTouchListener());
        // Each of the three blur panels gets a ConsumeTouchListener and is attached to the root
        // view with a new BlurSource and a radius of 10.
        activity.saveMenuBlur.attach((ViewGroup) activity.rootView, new BlurSource(activity)).radius = 10.0F;

        activity.tutorialBlur.setOnTouchListener(new ConsumeTouchListener());
        activity.tutorialBlur.attach((ViewGroup) activity.rootView, new BlurSource(activity)).radius = 10.0F;

        activity.toolbarBlur.setOnTouchListener(new ConsumeTouchListener());
        activity.toolbarBlur.attach((ViewGroup) activity.rootView, new BlurSource(activity)).radius = 10.0F;

        activity.imageView.setOnTouchListener(
                new EditTouchListener(activity));

        activity
                .adjustTitle
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ButtonWidthLayoutListener(activity));

        // Update processing on adjust image seekbar change
        activity.adjustSeekBar.setOnSeekBarChangeListener(new LevelSeekBarListener(activity));

        // Gives the denoise value label at least the width of the text "100", so shorter values do
        // not make it narrower.
        activity.denoiseValue.setMinWidth(
                BitmapUtils.measureTextWidth(
                        activity.denoiseValue, "100"));

        // Update processing on denoise seekbar change
        activity.denoiseSeekBar.setOnSeekBarChangeListener(new ValueSeekBarListener(activity));

        // Load the enhance action list if it has not been loaded yet
        if (EnhanceAction.enhanceActionList == null) {
            // The action list is static and loaded at most once while it stays non-null. The
            // second check below covers a load that left it null.
            MiscUtils.loadEnhanceActions(activity);
        }
        if (EnhanceAction.enhanceActionList != null) {

            // Grey out super if disabled
            boolean superAllowed =
                    EnhanceAction.getSuperAction(
                                    activity,
                                    1440)
                            .available;
            // Whether the super action at 1440 is available sets both super buttons to full or
            // half opacity and toggles the unavailable labels. When it is unavailable, the lock
            // icons are made fully transparent.
            activity.superButton.setAlpha(superAllowed ? 1f : 0.5f);
            activity.superNativeButton.setAlpha(superAllowed ? 1f : 0.5f);
            activity.findViewById(R.id.super_unavailable).setVisibility(superAllowed ? View.GONE : View.VISIBLE);
            activity
                    .findViewById(R.id.super_unavailable_large)
                    .setVisibility(superAllowed ? View.GONE : View.VISIBLE);

            activity.superLockIcon.setAlpha(superAllowed ? 1f : 0);
            activity.superLockIconLarge.setAlpha(superAllowed ? 1f : 0);

            // Go through every action in the list and set alpha (and associated ids)
            for (String key : EnhanceAction.enhanceActionList.keySet()) {
                // Get the view
                View baseView =
                        activity.findViewById(
                                activity.getResources().getIdentifier(key, "id", activity.getPackageName()));

                // Each key must be the resource name of a view id in this layout. A key with no
                // matching view gives a null baseView and a NullPointerException at setAlpha.
                EnhanceAction action = EnhanceAction.enhanceActionList.get(key);

                View crownView = action.getCrownId() == null ? null : activity.findViewById(action.getCrownId());
                if (action.getUnavailableId() != null) {
                    activity.findViewById(action.getUnavailableId());
                }

                // Unavailable actions are drawn at half opacity, and their crown, when one exists,
                // is hidden with alpha 0.
                baseView.setAlpha(action.available ? 1f : 0.5f); // Set alpha
                if (crownView != null)
                    crownView.setAlpha(action.available ? 1f : 0f); // Set crown alpha if not null
            }
        }

        // Hide these views for premium users
        if (PremiumUtils.isPremium()) {
            // For premium users, the premium badge, the two crowns, the PNG and WebP locks and
            // both super lock icons are removed from the layout.
            activity.findViewById(R.id.badge_premium).setVisibility(View.GONE);
            activity.findViewById(R.id.crown_rescol).setVisibility(View.GONE);
            activity.findViewById(R.id.crown_restore).setVisibility(View.GONE);
            activity.findViewById(R.id.lock_png).setVisibility(View.GONE);
            activity.findViewById(R.id.lock_webp).setVisibility(View.GONE);
            activity.superLockIcon.setVisibility(View.GONE);
            activity.superLockIconLarge.setVisibility(View.GONE);
        }

        // Disable download and share buttons
        activity.downloadButton.setAlpha(0.5f);
        // Both buttons are left disabled at the end of setup, after startProcessing was already
        // called above, whatever the premium status or load outcome.
        activity.downloadButton.setClickable(false);
        activity.shareButton.setAlpha(0.5f);
        activity.shareButton.setClickable(false);
    }
}
