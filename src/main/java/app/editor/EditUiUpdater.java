/*
 * Finishes an edit step on the UI, chosen by type. Code 0 shows the ImageEditSession's current
 * bitmap, hides the progress view and clears the processing flag. When flag is true and a step is
 * pending, it also refreshes the undo and redo buttons, restores touch input and shows a snackbar
 * that names the step in place of a placeholder, then swaps the spinner back for its button.
 * lastAction holds the pending step's id and is reset to 0 here, so running this again does no
 * snackbar work. Any other code passes owner and flag to a static helper.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.snackbar.Snackbar;

import com.raltara.enhanceit.R;
import io.appmetrica.analytics.impl.Tb_2;

public final class EditUiUpdater
implements Runnable {
    public final int type;
    public final Object owner;
    public final boolean flag;

    public EditUiUpdater(Object owner, boolean flag, int type) {
        this.type = type;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                int nTextResId;
                ImageEditSession ownerState = (ImageEditSession)owner;
                BitmapUtils.setImageCompressed(ownerState.imageView, ownerState.currentBitmap);
                ownerState.progressView.setVisibility(View.GONE);
                // lastAction 0 means no step is pending. With flag false, only the image, the
                // progress view and the processing flag are updated, and lastAction is left as it
                // was.
                if (flag && ownerState.lastAction != 0) {
                    // Each button is dimmed to half alpha and made unclickable when its stack is
                    // empty, and shown fully and clickable otherwise.
                    if (ownerState.undoStack.size() == 0) {
                        ownerState.activity.undoButton.setAlpha(0.5f);
                        ownerState.activity.undoButton.setClickable(false);
                    } else {
                        ownerState.activity.undoButton.setAlpha(1.0f);
                        ownerState.activity.undoButton.setClickable(true);
                    }
                    if (ownerState.redoStack.size() == 0) {
                        ownerState.activity.redoButton.setAlpha(0.5f);
                        ownerState.activity.redoButton.setClickable(false);
                    } else {
                        ownerState.activity.redoButton.setAlpha(1.0f);
                        ownerState.activity.redoButton.setClickable(true);
                    }

                    // label of the changed setting, inserted into the snackbar message
                    nTextResId = ownerState.lastAction;
                    Context context = ownerState.activity;
                    // Ids not matched in the chain go straight to getString, which throws
                    // Resources.NotFoundException if the id is not a string resource.
                    String text = "";
                    // Any other step id (setting, filter, toggle, crop, super) is itself the
                    // label's string id.
                    if (nTextResId != 2131886185) {
                        if (nTextResId != 2131886203) {
                            if (nTextResId != 2131886208) {
                                if (nTextResId != 2131886212) {
                                    if (nTextResId != 2131886248) {
                                        if (nTextResId != 2131886257) {
                                            if (nTextResId != 2131886288) {
                                                if (nTextResId != 2131886658) {
                                                    if (nTextResId == 2131886688) text = context.getString(R.string.title_restore);
                                                    else text = context.getString(nTextResId);
                                                } else text = context.getString(R.string.title_picturize);
                                            } else text = context.getString(R.string.title_light);
                                        } else text = context.getString(R.string.title_denoise);
                                    } else text = context.getString(R.string.title_deblur);
                                } else text = context.getString(R.string.title_colorize);
                            } else text = context.getString(R.string.title_rescol);
                        } else text = context.getString(R.string.title_color);
                    } else text = context.getString(R.string.title_auto);

                    // Settings and filter steps are named as an adjustment in the message; other
                    // steps put only the title in place of the placeholder.
                    boolean isResolution = ImageEditSession.isSettingAction(ownerState.lastAction) || ownerState.lastAction == R.string.action_filter;

                    // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
                    ownerState.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // The visible spinner tells whether undo or redo ran.
                    int undoVisible = ownerState.activity.undoProgress.getVisibility() == View.VISIBLE ? 1 : 0;
                    int redoVisible = ownerState.activity.redoProgress.getVisibility() == View.VISIBLE ? 1 : 0;

                    // If neither spinner is visible, no snackbar is shown and both buttons stay as
                    // they are, but lastAction is still reset below.
                    if (undoVisible != 0 || redoVisible != 0) {
                        // Undo wins: if both spinners are visible, the undone message is shown and
                        // only the undo side is restored.
                        String message = ownerState.activity.getString(undoVisible != 0 ? R.string.action_undone : R.string.action_redone);
                        if (isResolution) {
                            // This branch replaces the placeholder together with its surrounding
                            // quotes, so the inserted adjustment text appears unquoted. The other
                            // branch replaces only the bare placeholder and keeps any quotes
                            // around it.
                            message = message.replace("\"xxxxxxxx\"", ownerState.activity.getString(R.string.adjustment) + " " + text);
                        } else {
                            message = message.replace("xxxxxxxx", text);
                        }

                        Snackbar.make(ownerState.activity.rootCoordinator, message, Snackbar.LENGTH_SHORT).show();
                        if (undoVisible != 0) {
                            ownerState.activity.undoButton.setVisibility(View.VISIBLE);
                            // Only the side that ran swaps its spinner back for its button.
                            ownerState.activity.undoProgress.setVisibility(View.GONE);
                        } else {
                            ownerState.activity.redoButton.setVisibility(View.VISIBLE);
                            ownerState.activity.redoProgress.setVisibility(View.GONE);
                        }
                    }

                    ownerState.lastAction = 0;
                }
                // processing is cleared on every path of case 0, including when flag is false.
                ownerState.processing = false;
                break;
            }
            default:
                Tb_2.a((Tb_2) owner, flag);
        }
    }
}
