/*
 * Dialog button listener that acts according to its type code. Code 0 hides the system UI on the
 * EditActivity's root view after any button press. Any other code forwards the dialog and the
 * button index to a static helper on target.
 */
package app.editor;

import android.content.DialogInterface;

import com.applovin.impl.p3_2;
import com.raltara.enhanceit.EditActivity;

public final class DialogClickListener2
implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0: {
                BitmapUtils.hideSystemUi(((EditActivity)target).rootView);
                break;
            }
            default:
                p3_2.e((p3_2)target, dialogInterface, which);
        }
    }
}
