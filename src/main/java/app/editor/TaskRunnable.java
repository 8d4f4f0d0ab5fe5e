/*
 * Runs one deferred no-argument call on target, chosen by type. Case 0 shows an error dialog over
 * EditActivity, and cases 1 to 8 each make a single call on the target's type. Any other type
 * releases one reference on a CountedHandle.
 */
package app.editor;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import action.DeferredAction;

import com.applovin.impl.a2_2;
import com.applovin.impl.h1_2;
import com.applovin.impl.l4_2;
import com.applovin.impl.p3_2;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import refcount.CountedHandle;

import yads.kb0;

@SuppressWarnings("all")
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                EditActivity editActivity = (EditActivity) target;
                // The digit appended after error_code is 1 when currentAction has a URL and 0
                // otherwise, so the message ends in "( " plus the error_code text, that digit and
                // ")".
                new AlertDialog.Builder(editActivity)
                        .setTitle(editActivity.getString(R.string.error_title))
                        .setMessage(editActivity.getString(R.string.error_description) + "\n( " + editActivity.getString(R.string.error_code) + (editActivity.currentAction.hasUrl() ? "1" : "0") + ")")
                        .setPositiveButton(editActivity.getString(R.string.dialog_ok), new NoOpDialogClickListener())
                        .show();
                return;
            case 1:
                ((DeferredAction) target).invoke();
                return;
            case 2:
                a2_2.G((a2_2) target);
                return;
            case 3:
                h1_2.c((Context) target);
                return;
            case 4:
                l4_2.p((l4_2) target);
                return;
            case 5:
                ((p3_2) target).h();
                return;
            case 6:
                com.vungle.ads.internal.n_2.b((com.vungle.ads.internal.n_2) target);
                return;
            case 7:
                ((kb0) target).d();
                return;
            case 8:
                ((Toolbar) target).n();
                return;
            // Decrements the handle's count, and a positive result simply returns. Reaching
            // exactly zero calls release() on the owner. A result below zero throws
            // IllegalStateException carrying that negative count, which stays stored in the
            // handle.
            default:
                CountedHandle handle = (CountedHandle) target;
                int count = handle.count - 1;
                handle.count = count;
                if (count <= 0) {
                    if (count < 0) {
                        throw new IllegalStateException(String.valueOf(handle.count));
                    }
                    handle.owner.release();
                    return;
                }
                return;
        }
    }
}
