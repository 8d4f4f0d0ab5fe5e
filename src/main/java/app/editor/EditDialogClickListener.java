/*
 * Dialog button listener for an EditActivity: any button press hides the system UI on the
 * activity's root view again, whatever the dialog and which values are.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class EditDialogClickListener implements DialogInterface.OnClickListener
{
    public final EditActivity activity;

    public EditDialogClickListener(EditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BitmapUtils.hideSystemUi(activity.rootView);
    }
}
