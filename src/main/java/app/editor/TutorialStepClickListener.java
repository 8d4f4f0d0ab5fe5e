package app.editor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import eightbitlab.com.blurview.BlurView;

public final class TutorialStepClickListener implements View.OnClickListener {

    public final TextView bodyView;
    public final EditActivity activity;
    public final boolean autoAdjust;
    public final BlurView blurView;
    public final TextView hintView;
    public final TextView nextView;
    public final TextView skipView;
    public final TextView titleView;
    public final int step;
    public final int lastStep;
    public final TextView doneView;

    public TutorialStepClickListener(int step, int lastStep, TextView titleView, TextView bodyView, TextView hintView, TextView nextView,
                                     TextView skipView, TextView doneView, EditActivity activity, BlurView blurView, boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
        this.activity = activity;
        this.blurView = blurView;
        this.step = step;
        this.lastStep = lastStep;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.hintView = hintView;
        this.nextView = nextView;
        this.skipView = skipView;
        this.doneView = doneView;
    }

    @Override
    public final void onClick(View view) {
        // A single-page hint records the "don't show again" choice, resets the box, and then
        // applies the action before hiding.
        if (!this.autoAdjust) {
            if (((CheckBox) this.blurView.findViewById(R.id.dontShowAgain)).isChecked()) this.activity.currentAction.setShowTut(false);
            ((CheckBox) this.blurView.findViewById(R.id.dontShowAgain)).setChecked(false);
            this.activity.applyAction();
            HintAnimator.hide(this.blurView);
            return;
        }
        int step = this.step;
        // The last step only hides the hint; any other step shows step plus one with the same
        // views.
        if (step == this.lastStep) {
            HintAnimator.hide(this.blurView);
            return;
        }
        HintAnimator.showTutorialStep(step + 1, this.lastStep, this.titleView, this.bodyView, this.hintView, this.nextView, this.skipView,
                        this.doneView, this.activity, this.blurView, this.autoAdjust);
    }
}
