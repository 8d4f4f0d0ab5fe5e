/*
 * Routes a click by kind and casts the stored callback to the type that kind expects: an
 * InfoActivity for 0, an ActionDialog for 1, and otherwise an r_2 that receives the clicked view
 * as well.
 */
package app.editor;

import android.view.KeyEvent;
import android.view.View;

import app.widgets.ActionDialog;

import com.raltara.enhanceit.InfoActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DispatchClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // If the kind does not match the target's real class, the cast throws a ClassCastException
        // before anything runs.
        switch (kind) {
            case 0:
                {
                    InfoActivity activity = (InfoActivity) target;
                    com.zipoapps.premiumhelper.d_2.a_2
                            .a()
                            .j(activity);
                    break;
                }
            case 1:
                ActionDialog.handleClick((ActionDialog) target);
                break;
            default:
                com.applovin.impl.r_2.b((com.applovin.impl.r_2) target, view);
                break;
        }
    }
}
