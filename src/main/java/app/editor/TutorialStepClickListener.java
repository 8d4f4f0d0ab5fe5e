/*
 * Handles the button of a tutorial overlay. Without autoAdjust a click closes the overlay and
 * applies the current action; with it, a click moves to the next step, or closes the overlay once
 * step equals lastStep.
 */
package app.editor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import eightbitlab.com.blurview.BlurView;

public final class TutorialStepClickListener implements View.OnClickListener {

    public final TextView titleView;
    public final EditActivity activity;
    public final boolean autoAdjust;
    public final BlurView blurView;
    public final TextView descriptionView;
    public final TextView hintView;
    public final TextView nextButton;
    public final TextView dotsView;
    /**
     * Only equality with lastStep ends the sequence, so a step must start at or below lastStep.
     */
    public final int step;
    public final int lastStep;
    public final TextView skipButton;

    public TutorialStepClickListener(int step, int lastStep, TextView dotsView, TextView titleView, TextView descriptionView, TextView hintView,
                                     TextView nextButton, TextView skipButton, EditActivity activity, BlurView blurView, boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
        this.activity = activity;
        this.blurView = blurView;
        this.step = step;
        this.lastStep = lastStep;
        this.dotsView = dotsView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.hintView = hintView;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
    }

    @Override
    public final void onClick(View view) {
        if (!this.autoAdjust) {
            // The checkbox choice is applied and cleared before applyAction, so the overlay
            // reopens unchecked.
            if (((CheckBox) this.blurView.findViewById(R.id.dontShowAgain)).isChecked()) this.activity.currentAction.setShowTut(false);
            ((CheckBox) this.blurView.findViewById(R.id.dontShowAgain)).setChecked(false);
            this.activity.applyAction();
            HintAnimator.hide(this.blurView);
            return;
        }
        int step = this.step;
        if (step == this.lastStep) {
            HintAnimator.hide(this.blurView);
            return;
        }
        // The same views and flags are passed on with the step raised by one.
        HintAnimator.showTutorialStep(step + 1, this.lastStep, this.dotsView, this.titleView, this.descriptionView, this.hintView, this.nextButton,
                        this.skipButton, this.activity, this.blurView, this.autoAdjust);
    }
}
