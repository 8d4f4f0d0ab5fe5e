// Stand-in for androidx AlertDialog: a framework AlertDialog built from the Builder's AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the framework AlertDialog rather than AppCompatDialog as androidx does, and its Builder
 * has no setMessage or setOnCancelListener, so the message and cancel listener come only from
 * writing P directly.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            P.title = P.context.getText(titleId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(P.context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.positiveText = text;
            P.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.negativeText = text;
            P.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.neutralText = text;
            P.neutralListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.context);
            dialog.setTitle(P.title);
            dialog.setMessage(P.message);
            if (P.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.positiveText, P.positiveListener);
            }
            if (P.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, P.negativeText, P.negativeListener);
            }
            if (P.neutralText != null) {
                dialog.setButton(BUTTON_NEUTRAL, P.neutralText, P.neutralListener);
            }
            dialog.setOnCancelListener(P.onCancelListener);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
