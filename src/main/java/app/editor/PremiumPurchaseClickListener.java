/*
 * On click, passes the InfoActivity to method n of field F on the instance returned by
 * com.zipoapps.premiumhelper.d_2.a_2.a().
 */
package app.editor;

import android.view.View;

import com.raltara.enhanceit.InfoActivity;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    public final InfoActivity activity;

    public PremiumPurchaseClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.zipoapps.premiumhelper.d_2.a_2.a().F.n(activity);
    }
}
