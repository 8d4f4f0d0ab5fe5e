package steps;

import app.editor.ImageEditSession;

/**
 * Undoes a filter step (kind 4, posted by ImageTaskRunner): the filter in use is kept for redo
 * and the step's filter is selected again.
 */
public final class StepTask implements Runnable {
    public final int kind;
    public final ImageEditSession session;
    public final Integer[] step;

    public StepTask(int kind, ImageEditSession session, Integer[] step) {
        this.kind = kind;
        this.session = session;
        this.step = step;
    }

    @Override
    public final void run() {
        ImageEditSession session = this.session;
        session.redoStack.add(new Integer[]{this.step[0], session.selectedFilter});
        session.activity.selectFilter(this.step[1], false);
    }
}
