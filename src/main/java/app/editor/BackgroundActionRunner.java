/*
 * Runs one of several jobs on a background thread, chosen by `kind`, which also fixes the type
 * that `target` is cast to. Kind 0 redoes the last undone edit of an `ImageEditSession`. It polls
 * every 50 ms until `processing` is false, pops the newest redo step and records its id as
 * `lastAction`. It then posts a follow-up task to the session's handler, picked by the step's
 * category. Kind 1 finishes a `PendingTask` unless it is already finished, and kinds 2 to 4 pass
 * the target to helper methods. Any other kind writes an install profile for the `Context` in
 * `target`.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import androidx.profileinstaller.ProfileInstaller;

import com.raltara.enhanceit.EditActivity;

import com.raltara.enhanceit.R;
import java.util.ArrayList;

import app.dispatch.BitmapStepTask;
import yads.wz1;

public final class BackgroundActionRunner implements Runnable {
   public final Object target;
   public final int kind;

   public BackgroundActionRunner(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         ImageEditSession session = (ImageEditSession)this.target;

         // Wait until the session is idle, then redo the last undone step.
         while(true) {
            if (!session.processing) {
               ArrayList redoStack = session.redoStack;
               // The redo list is used as a stack: the newest entry is at the end. It must not be
               // empty here, because `remove(-1)` throws `IndexOutOfBoundsException`.
               Integer[] step = (Integer[])redoStack.remove(redoStack.size() - 1);
               session.lastAction = step[0];
               Handler handler = session.handler;
               if (ImageEditSession.isImageAction(step[0])) {
                  // The three `shiftImage` calls pass the names in the order current to spare,
                  // previous to current, and spare to previous. The present image goes through the
                  // spare slot while the previous image takes the current one.
                  session.shiftImage(session.currentFileName(), session.spareFileName(), session.currentBitmap);
                  EditActivity activity = session.activity;
                  // The previous cache file is read into `bitmap` before the next call writes over
                  // that slot.
                  Bitmap bitmap = activity.loadImageWithRotation(Uri.fromFile(activity.getCacheImageFile(session.previousFileName())));
                  session.shiftImage(session.previousFileName(), session.currentFileName(), bitmap);
                  session.currentUri = Uri.fromFile(activity.getCacheImageFile(session.currentFileName()));
                  session.shiftImage(session.spareFileName(), session.previousFileName(), session.currentBitmap);
                  // The UI half of the step is posted to `handler`, because this loop runs off the
                  // thread that owns the views.
                  handler.post(new BitmapStepTask(session, step, bitmap, 1));
               } else if (ImageEditSession.isSettingAction(step[0])) {
                  // A setting step stores its value times ten as an int, so 3 gives 0.3F.
                  // `indexOf` returns -1 if the step id is not in `settingIds`.
                  float value = (float)step[1].intValue() / 10.0F;
                  int index = session.settingIds.indexOf(step[0]);
                  handler.post(new SliderUpdater(session, step, index, value));
               } else if (step[0] == R.string.setting_bw) {
                  handler.post(new DispatchRunnable2(0, session, step));
               } else if (step[0] == R.string.no_faces) {
                  handler.post(new DispatchRunnable(0, session, step));
               } else if (step[0] == R.string.action_filter) {
                  handler.post(new history.HistoryTask(1, session, step));
               }

               // Exactly one step is handled per run. The loop only repeats while the session is
               // busy.
               return;
            }

            // An interrupt during the wait is printed and polling goes on, so the thread never
            // gives up waiting.
            try {
               Thread.sleep(50L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }
      case 1: {
         jobs.PendingTask task = (jobs.PendingTask)this.target;
         // The guard stops this path from calling `finish()` on a task that is already finished.
         if (!task.finished) {
            task.finish();
         }

         return;
      }
      case 2:
         com.applovin.impl.adview.a_2.u((com.applovin.impl.adview.a_2)this.target);
         return;
      case 3: {
         com.vungle.ads.internal.util.q_2.b((functions.Action)this.target);
         return;
      }
      case 4: {
         wz1.a((wz1)this.target);
         return;
      }
      default: {
         Object context = this.target;
         // The profile is written on the calling thread through a direct executor, and no
         // diagnostics are reported.
         executors.DirectExecutor executor = new executors.DirectExecutor(0);
         ProfileInstaller.DiagnosticsCallback diagnostics = ProfileInstaller.EMPTY_DIAGNOSTICS;
         ProfileInstaller.writeProfile((Context)context, executor, diagnostics, false);
      }
      }
   }
}
