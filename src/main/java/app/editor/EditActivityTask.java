/*
 * Runs UI work for an EditActivity, chosen by a type code. Code 0 resets the results, hides the
 * result preview and shows a premium-needed dialog whose accept button does nothing and whose
 * cancel goes to a CancelHandler; it skips all of this if the activity is finishing. Any other
 * code shows the result preview.
 */
package app.editor;

import android.app.AlertDialog;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

public final class EditActivityTask implements Runnable
{
    public final EditActivity activity;
    public final int type;

    public EditActivityTask(EditActivity activity, int type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
                // Building a dialog on a finishing activity can fail once its window is gone, so
                // the whole branch is skipped.
                if (activity.isFinishing()) break;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                activity.skipBackHandling = true;
                activity.resetResults();
                activity.showResultPreview(false);
                builder.setMessage(activity.getString(R.string.premium_needed));
                builder.setPositiveButton(activity.getString(R.string.accept), new NoOpDialogClickListener());
                builder.setOnCancelListener(new CancelHandler(activity, 0)).show();
                break;
            default:
                activity.showResultPreview(true);
        }
    }
}
