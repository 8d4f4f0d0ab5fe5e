/*
 * Dispatches a click by kind and casts the stored target to what that kind needs. An InfoActivity
 * is passed to PremiumUtils.showPremium with the "info-remove-ads" tag. A PasswordToggleDelegate
 * has its field flipped between masked and plain text. Any other kind hands the target and view to
 * p61.a.
 */
package app.editor;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import app.textfield.PasswordToggleDelegate;

import com.raltara.enhanceit.InfoActivity;

import yads.p61;

/**
 * Click listener whose action depends on kind:
 *   0 — starts the "info-remove-ads" premium flow from InfoActivity
 *   1 — toggles password visibility of a text field
 *   other — forwards the click to p61
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    InfoActivity activity = (InfoActivity) target;
                    PremiumUtils.showPremium(activity, "info-remove-ads");
                    break;
                }
            case 1:
                {
                    PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
                    TextView editText = delegate.editText;
                    if (editText != null) {
                        // Changing the transformation method can move the cursor, so the selection
                        // end is saved first and restored afterwards. A negative value means there
                        // is no selection and is not restored.
                        int cursor = editText.getSelectionEnd();
                        TextView currentEditText = delegate.editText;
                        // A field that is currently masked becomes plain text, and any other field
                        // becomes masked.
                        if (currentEditText == null || !(currentEditText.getTransformationMethod()
                                instanceof PasswordTransformationMethod)) {
                            delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            delegate.editText.setTransformationMethod(null);
                        }
                        if (cursor >= 0) {
                            delegate.editText.setSelection(cursor);
                        }
                        // updateState runs after every toggle, once the field's method and cursor
                        // are set.
                        delegate.updateState();
                    }
                    break;
                }
            default:
                p61.a((p61) target, view);
                break;
        }
    }
}
