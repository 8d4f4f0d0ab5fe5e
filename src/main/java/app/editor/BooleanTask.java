/*
 * Runs one deferred call that carries a boolean. Type 0 passes it to
 * EditActivity.updatePremiumStatus. Any other type writes it to the enabled flag of the
 * EventSource reached through a CallbackDispatcher.
 */
package app.editor;

import callbacks.CallbackDispatcher;

import com.raltara.enhanceit.EditActivity;

import core.EnabledChangedEvent;
import core.EventSource;

@SuppressWarnings("all")
public final class BooleanTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean zFlag;

    public BooleanTask(Object target, boolean zFlag, int type) {
        this.type = type;
        this.target = target;
        this.zFlag = zFlag;
    }

    @Override
    public final void run() {
        boolean zFlag = this.zFlag;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((EditActivity) obj).updatePremiumStatus(zFlag);
                return;
            default:
                CallbackDispatcher dispatcher = (CallbackDispatcher) obj;
                EventSource source = dispatcher.listener.outer;
                // The event is sent only when the flag actually changes, so posting the current
                // value again notifies no listener.
                if (source.enabled != zFlag) {
                    source.enabled = zFlag;
                    EnabledChangedEvent event = new EnabledChangedEvent(zFlag);
                    source.listeners.sendEvent(23, event);
                    return;
                }
                return;
        }
    }
}
