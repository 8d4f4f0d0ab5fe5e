package history;

import app.editor.ImageEditSession;

/**
 * Redoes a filter step (kind 1, posted by BackgroundActionRunner): the filter in use goes back on
 * the undo stack, keeping the redo steps, and the step's filter is selected again.
 */
public final class HistoryTask implements Runnable {
    public final int kind;
    public final ImageEditSession session;
    public final Integer[] step;

    public HistoryTask(int kind, ImageEditSession session, Integer[] step) {
        this.kind = kind;
        this.session = session;
        this.step = step;
    }

    @Override
    public final void run() {
        ImageEditSession session = this.session;
        session.recordChange(new Integer[]{this.step[0], session.selectedFilter}, true);
        session.activity.selectFilter(this.step[1], false);
    }
}
