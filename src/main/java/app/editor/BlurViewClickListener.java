/*
 * Closes a blurred hint overlay when clicked and applies its don't-show-again checkbox to the
 * current action.
 */
package app.editor;

import android.view.View;
import android.widget.CheckBox;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import eightbitlab.com.blurview.BlurView;

public final class BlurViewClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public final BlurView blurView;

    public BlurViewClickListener(BlurView blurView, EditActivity activity) {
        this.blurView = blurView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BlurView blurView = this.blurView;
        HintAnimator.hide(blurView);
        // The checkbox is read before it is reset, so a checked box turns the tutorial off once
        // and the overlay reopens unchecked.
        if (((CheckBox) blurView.findViewById(R.id.dontShowAgain)).isChecked()) {
            this.activity.currentAction.setShowTut(false);
        }
        ((CheckBox) blurView.findViewById(R.id.dontShowAgain)).setChecked(false);
    }
}
