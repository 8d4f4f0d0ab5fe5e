/*
 * Click listener that passes its InfoActivity to a static helper in an imported library's settings
 * package. Before that, getClass() throws if a field read from that library is null.
 */
package app.editor;

import android.view.View;

import com.raltara.enhanceit.InfoActivity;

public final class InfoSettingsClickListener implements View.OnClickListener {

    public final InfoActivity activity;

    public InfoSettingsClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        com.zipoapps.premiumhelper.d_2.a_2.a().J.getClass();
        com.zipoapps.premiumhelper.ui.settings.c_2.b(activity);
    }
}
