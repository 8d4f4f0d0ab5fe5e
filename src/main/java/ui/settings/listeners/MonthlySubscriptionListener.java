package ui.settings.listeners;

import android.content.DialogInterface;

import com.raltara.enhanceit.SettingsActivity;
import com.zipoapps.premiumhelper.d_2;

/**
 * The monthly option of the subscribe dialog: starts the purchase with the billing helper.
 */
public final class MonthlySubscriptionListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public MonthlySubscriptionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        d_2.a_2.a().F.n(activity);
    }
}
