// Plain stand-in for a task of another library version that MultiActionTask case 6 posts; no job runs through it.
package app.editor;

import android.content.Context;

public final class ContextTask implements Runnable {
    public ContextTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
