/*
 * Shows and hides a blurred hint panel that steps through tutorial pages, filling in the title,
 * description and hint text and a before/after image pair for each step. The after image sits in a
 * ClipDrawable beside an endlessly reversing ValueAnimator, whose values in the 0 to 10000 level
 * range go to a ZoomLevelListener along with afterView and splitIcon. Both objects live in static
 * fields. The first showTutorialStep after hide() builds the clip and starts the animator, and
 * later calls only swap the clip's inner drawable. Button listeners are replaced on every call.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import eightbitlab.com.blurview.BlurView;

import java.util.Locale;

@SuppressWarnings("all")
public final class HintAnimator {
    /**
     * Set while the panel is shown and cleared by hide(). Being null is what makes
     * showTutorialStep create a new animator instead of reusing the current one.
     */
    public static ClipDrawable clipDrawable;
    /**
     * Left assigned after hide(), which cancels it only while it is still running.
     */
    public static ValueAnimator animator;

    /**
     * Removing the listeners first means cancel() fires no cancel or end callbacks. Clearing
     * clipDrawable makes the next show build a fresh clip and animator.
     */
    public static void hide(BlurView blurView) {
        blurView.setVisibility(View.GONE);
        clipDrawable = null;
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * In tutorial mode dotsView shows the step dots, and the buttons read Skip and Next, with Finish on
     * the last step. Outside tutorial mode the dots are hidden and the buttons read Close and
     * Apply.
     */
    public static void showTutorialStep(int step, int totalSteps, TextView dotsView, TextView titleView, TextView descriptionView, TextView hintView, TextView nextButton, TextView skipButton, EditActivity activity, BlurView blurView, boolean tutorial) {
        dotsView.setVisibility(tutorial ? View.VISIBLE : View.GONE);
        // skipButton is hidden only on the last tutorial step, where step equals totalSteps.
        skipButton.setVisibility(!tutorial || step != totalSteps ? View.VISIBLE : View.GONE);
        // The disable_view overlay is shown only outside tutorial mode.
        blurView.findViewById(R.id.disable_view).setVisibility(!tutorial ? View.VISIBLE : View.GONE);
        skipButton.setText(tutorial ? R.string.dialog_skip : R.string.dialog_close);
        nextButton.setText(tutorial ? step == totalSteps ? R.string.dialog_finish : R.string.dialog_next : R.string.dialog_apply);
        // These defaults apply to steps that set no pair of their own, so steps 0 and 6 use the
        // auto hint images.
        int afterRes = R.drawable.hint_auto_after;
        int beforeRes = R.drawable.hint_auto_before;
        String dots = "";
        String title;
        String description;
        String hint;
        // Steps 0 to 4 use a five-dot row and steps 5 to 7 a separate three-dot row. The dots
        // therefore show the position within a group, not the overall step number.
        switch (step) {
            case 0:
                title = activity.getString(R.string.effects_tutorial_title_1);
                description = activity.getString(R.string.effects_tutorial_desc_1);
                hint = activity.getString(R.string.effects_tutorial_hint_1);
                dots = "●    ○    ○    ○    ○";
                break;
            case 1:
                title = activity.getString(R.string.effects_tutorial_title_2);
                description = activity.getString(R.string.effects_tutorial_desc_2);
                hint = activity.getString(R.string.hint_denoise);
                beforeRes = R.drawable.hint_denoise_before;
                afterRes = R.drawable.hint_denoise_after;
                dots = "○    ●    ○    ○    ○";
                break;
            case 2:
                title = activity.getString(R.string.effects_tutorial_title_3);
                description = activity.getString(R.string.effects_tutorial_desc_3);
                hint = activity.getString(R.string.hint_deblur);
                beforeRes = R.drawable.hint_deblur_before;
                afterRes = R.drawable.hint_deblur_after;
                dots = "○    ○    ●    ○    ○";
                break;
            case 3:
                title = activity.getString(R.string.effects_tutorial_title_4);
                description = activity.getString(R.string.effects_tutorial_desc_4);
                hint = activity.getString(R.string.hint_color);
                beforeRes = R.drawable.hint_color_before;
                afterRes = R.drawable.hint_color_after;
                dots = "○    ○    ○    ●    ○";
                break;
            case 4:
                title = activity.getString(R.string.effects_tutorial_title_5);
                description = activity.getString(R.string.effects_tutorial_desc_5);
                hint = activity.getString(R.string.hint_light);
                beforeRes = R.drawable.hint_light_before;
                afterRes = R.drawable.hint_light_after;
                dots = "○    ○    ○    ○    ●";
                break;
            case 5:
                title = activity.getString(R.string.effects_tutorial_title_6);
                description = activity.getString(R.string.effects_tutorial_desc_6);
                hint = activity.getString(R.string.hint_rescol);
                beforeRes = R.drawable.hint_rescol_before;
                afterRes = R.drawable.hint_rescol_after;
                dots = "●    ○    ○";
                break;
            case 6:
                title = activity.getString(R.string.effects_tutorial_title_7);
                description = activity.getString(R.string.effects_tutorial_desc_7);
                hint = activity.getString(R.string.hint_restore);
                dots = "○    ●    ○";
                break;
            case 7:
                title = activity.getString(R.string.effects_tutorial_title_8);
                description = activity.getString(R.string.effects_tutorial_desc_8);
                hint = activity.getString(R.string.hint_colorize);
                beforeRes = R.drawable.hint_colorize_before;
                afterRes = R.drawable.hint_colorize_after;
                dots = "○    ○    ●";
                break;
            // Step 8 leaves dots empty, and dots are written to dotsView only in tutorial mode.
            case 8:
                title = activity.getString(R.string.magic_effects_tutorial_title_1);
                description = activity.getString(R.string.magic_effects_tutorial_desc_1);
                hint = activity.getString(R.string.magic_effects_tutorial_hint_1);
                afterRes = R.drawable.hint_styles_after;
                beforeRes = R.drawable.hint_styles_before;
                break;
            // Unknown steps get empty text and -1 for both image ids.
            default:
                title = "";
                description = "";
                hint = "";
                afterRes = -1;
                beforeRes = -1;
                break;
        }
        if (tutorial) {
            dotsView.setText(dots);
        }
        titleView.setText(title);
        descriptionView.setText(description);
        hintView.setText(hint);
        ImageView beforeView = activity.findViewById(R.id.hint_before);
        ImageView afterView = activity.findViewById(R.id.hint_after);
        boolean isArabic = Locale.getDefault().getLanguage().equals("ar");
        if (isArabic) {
            beforeView.setAdjustViewBounds(false);
            afterView.setAdjustViewBounds(false);
        }
        ImageView splitIcon = activity.findViewById(R.id.split_icon);
        beforeView.setImageResource(beforeRes);
        // inScaled = false decodes the after image at its stored pixel size rather than scaling it
        // for screen density. setImageResource, used for the before image, applies density
        // scaling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeResource(activity.getResources(), afterRes, options));
        if (clipDrawable == null) {
            // LEFT gravity with HORIZONTAL clipping reveals the after image from its left edge as
            // the level rises.
            clipDrawable = new ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            afterView.setImageDrawable(clipDrawable);
            // Outside Arabic locales the values run from 0 to 10000 over 3 seconds and then back
            // again. In Arabic locales both ends are 5000.
            animator = ValueAnimator.ofInt(isArabic ? 5000 : 0, isArabic ? 5000 : 10000);
            animator.setDuration(3000L);
            animator.addUpdateListener(new ZoomLevelListener(afterView, splitIcon));
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } else {
            // Only the after bitmap is swapped; the animator started earlier keeps running.
            clipDrawable.setDrawable(bitmapDrawable);
        }
        skipButton.setOnClickListener(new BlurViewClickListener(blurView, activity));
        // The Next listener gets the current step, the total and every view, replacing the
        // listener set by the previous call.
        nextButton.setOnClickListener(new TutorialStepClickListener(step, totalSteps, dotsView, titleView, descriptionView, hintView, nextButton, skipButton, activity, blurView, tutorial));
        blurView.setVisibility(View.VISIBLE);
    }
}
