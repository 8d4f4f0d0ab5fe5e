/*
 * Click listener for an InfoActivity: any click calls openAppPage with one fixed package-style id,
 * whichever view was pressed.
 */
package app.editor;

import android.view.View;

import com.raltara.enhanceit.InfoActivity;

public final class InfoClickListener implements View.OnClickListener {

    public final InfoActivity activity;

    public InfoClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openAppPage("com.example.colorizeit");
    }
}
