/*
 * Runs `process` on the session's current bitmap with the given flag, off the UI thread. It stores
 * the output in `processedBitmap` before posting `EditUiUpdater` to the session's handler, so the
 * updater can read the new result.
 */
package app.editor;

import android.graphics.Bitmap;

public final class FilterApplyTask implements Runnable {
   public final ImageEditSession session;
   public final boolean flag;

   public FilterApplyTask(ImageEditSession session, boolean flag) {
      this.session = session;
      this.flag = flag;
   }

   @Override
   public final void run() {
      ImageEditSession session = this.session;
      Bitmap source = session.currentBitmap;
      session.processedBitmap = session.process(source, this.flag);
      session.handler.post(new EditUiUpdater(session, this.flag, 0));
   }
}
