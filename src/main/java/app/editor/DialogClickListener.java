/*
 * Handles a dialog button press by its kind: kind 0 opens a wrong-purchase alert on an
 * EditActivity, and any other kind forwards the target, dialog and button to o90.a.
 */
package app.editor;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import yads.n90;
import yads.o90;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Kind 0 expects an EditActivity as target; any other kind expects an n90 and passes it
        // to o90.a.
        switch (this.kind) {
            case 0:
                onWrongPurchase();
                break;
            default:
                o90.a((n90) this.target, dialog, which);
                break;
        }
    }

    /**
     * Builds a further alert whose OK button and cancel listener are both given the same activity;
     * the message is set through the builder's params and resolved with getText from the builder's
     * context.
     */
    private void onWrongPurchase() {
        EditActivity activity = (EditActivity) this.target;
        activity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertController.AlertParams params = builder.P;
        params.message = params.context.getText(R.string.wrong_purchase);
        builder.setTitle(R.string.wrong_purchase_desc);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(activity));
        params.onCancelListener = new CancelDismissListener(activity);
        builder.show();
    }
}
