/*
 * Runs one of several jobs, chosen by `kind`. Kind 0 undoes the last edit of an
 * `ImageEditSession`. It polls every 50 ms until `processing` is false, pops the newest undo step
 * and records its id as `lastAction`. It then posts a follow-up task to the handler, picked by the
 * step's category: image, setting, black-and-white, `no_faces` or filter. Kind 1 hides the splash
 * overlay of a `MainActivity`, kind 2 refreshes a screen controller, kinds 3 to 6 pass the target
 * to helper methods, and the default kind invokes an `Action`.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.applovin.impl.l4_2;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.MainActivity;

import com.raltara.enhanceit.R;
import java.util.ArrayList;

import yads.ob3;
import yads.q62;
import yads.s62;

public final class ImageTaskRunner implements Runnable {
   public final Object target;
   public final int kind;

   public ImageTaskRunner(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         ImageEditSession session = (ImageEditSession)this.target;

         // Wait until the session is idle, then undo the last step.
         while(true) {
            if (!session.processing) {
               ArrayList undoStack = session.undoStack;
               // The newest step is at the end of the list. An empty undo list would make
               // `remove(-1)` throw.
               Integer[] step = (Integer[])undoStack.remove(undoStack.size() - 1);
               session.lastAction = step[0];
               Handler handler = session.handler;
               if (ImageEditSession.isImageAction(step[0])) {
                  EditActivity activity = session.activity;
                  Bitmap bitmap;
                  // A stored 1 means the image before this step is the original. It is reloaded
                  // from `originalUri`, not from the cache.
                  if (step[1] == 1) {
                     session.currentUri = session.originalUri;
                     bitmap = activity.loadImageWithRotation(session.currentUri);
                     // The current image moves into the previous slot, where a redo looks for it
                     // when it reloads the previous file.
                     session.shiftImage(session.currentFileName(), session.previousFileName(), session.currentBitmap);
                  } else {
                     // Otherwise current and previous trade places through the spare slot.
                     // `bitmap` is read from the previous file before it is overwritten.
                     session.shiftImage(session.currentFileName(), session.spareFileName(), session.currentBitmap);
                     bitmap = activity.loadImageWithRotation(Uri.fromFile(activity.getCacheImageFile(session.previousFileName())));
                     session.shiftImage(session.previousFileName(), session.currentFileName(), bitmap);
                     session.shiftImage(session.spareFileName(), session.previousFileName(), session.currentBitmap);
                  }

                  handler.post(new ActivityActionTask(session, step, bitmap, 1));
               } else if (ImageEditSession.isSettingAction(step[0])) {
                  // The step holds the value times ten, so 25 gives 2.5F. `ApplyLevelTask` then
                  // pushes the current value onto the redo stack before applying this one.
                  float value = (float)step[1].intValue() / 10.0F;
                  int index = session.settingIds.indexOf(step[0]);
                  handler.post(new ApplyLevelTask(session, step, index, value));
               } else if (step[0] == R.string.setting_bw) {
                  // The two flag steps go to the kind 0 tasks. These push the matching redo step
                  // and flip the switches on the handler's thread.
                  handler.post(new DeferredActionRunnable(0, session, step));
               } else if (step[0] == R.string.no_faces) {
                  handler.post(new DeferredActionDispatcher(0, session, step));
               } else if (step[0] == R.string.action_filter) {
                  handler.post(new steps.StepTask(4, session, step));
               }

               return;
            }

            try {
               Thread.sleep(50L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }
      case 1: {
         MainActivity activity = (MainActivity)this.target;
         // Kind 1 is posted by `DeferredActionDispatcher` once the activity has its application.
         activity.findViewById(R.id.splash_overlay).setVisibility(View.GONE);
         return;
      }
      case 2: {
         ((screens.ScreenController)this.target).refresh(true);
         return;
      }
      case 3: {
         com.applovin.impl.h0_2.l((com.applovin.impl.h0_2)this.target);
         return;
      }
      case 4: {
         l4_2.s((l4_2)this.target);
         return;
      }
      case 5: {
         ob3.a((ob3)this.target);
         return;
      }
      case 6: {
         q62.a((s62)this.target);
         return;
      }
      default:
         ((functions.Action)this.target).invoke();
      }
   }
}
