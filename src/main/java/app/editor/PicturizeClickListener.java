/*
 * Click listener that has its InfoActivity call openAppPage with one fixed id, whichever view was
 * clicked.
 */
package app.editor;

import android.view.View;

import com.raltara.enhanceit.InfoActivity;

public final class PicturizeClickListener implements View.OnClickListener {

    public final InfoActivity activity;

    public PicturizeClickListener(InfoActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openAppPage("example.picturizeit");
    }
}
