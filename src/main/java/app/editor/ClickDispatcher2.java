/*
 * One click listener serves three owners, chosen by kind. Kind 0 passes the main activity's click
 * target to BitmapUtils.hideSystemUi. Kind 1 switches an EventLogView to ANALYTICS mode. Any other
 * kind forwards the owner and the clicked view to a static method.
 */
package app.editor;

import android.view.KeyEvent;
import android.view.View;

import com.raltara.enhanceit.MainActivity;

import eventlog.EventLogMode;
import eventlog.EventLogView;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    /**
     * The field is typed as KeyEvent.Callback because both activities and views implement it, so
     * one field can hold either kind of owner.
     */
    public final KeyEvent.Callback owner;

    public ClickDispatcher2(KeyEvent.Callback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BitmapUtils.hideSystemUi(((MainActivity) owner).clickTarget);
                break;
            case 1:
                EventLogView logView = (EventLogView) owner;
                EventLogMode current = logView.mode;
                EventLogMode analytics = EventLogMode.ANALYTICS;
                // The view reloads only when the mode actually changes, so repeated taps cause no
                // reload.
                if (current != analytics) {
                    logView.mode = analytics;
                    logView.reload();
                }
                break;
            default:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) owner, view);
        }
    }
}
