package app.dispatch;

import android.graphics.Bitmap;

import app.editor.ImageEditSession;

/**
 * Redoes an image step on the main thread (kind 1, posted by BackgroundActionRunner once the cache
 * files are shifted): the step goes back on the undo stack and bitmap becomes the committed image.
 */
public final class BitmapStepTask implements Runnable {
    public final ImageEditSession session;
    public final Integer[] step;
    public final Bitmap bitmap;
    public final int kind;

    public BitmapStepTask(ImageEditSession session, Integer[] step, Bitmap bitmap, int kind) {
        this.session = session;
        this.step = step;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageEditSession session = this.session;
        // Value 1 tells undo to reload the original photo when no other image step is left.
        session.recordChange(new Integer[]{this.step[0], session.hasImageStep() ? 0 : 1}, true);
        session.commitResult(this.bitmap, false, -1);
    }
}
