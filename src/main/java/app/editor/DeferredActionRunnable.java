/*
 * Runs one of a few posted actions, chosen by `kind`. Kind 0 undoes a step tagged `setting_bw`. It
 * pushes a redo step holding the current sepia state as 1 or 0, flips black-and-white, and sets
 * sepia from the undone step's value. Then it syncs the switches. This is
 * `DeferredActionDispatcher` kind 0 with the two flags swapped. Kinds 1 and 2 pass their arguments
 * to helper methods, and the default kind reports `arg` as an error to a renderer's event
 * dispatcher.
 */
package app.editor;

import com.applovin.adview.AppLovinFullscreenActivity;

import com.raltara.enhanceit.R;
import io.appmetrica.analytics.billinginterface.internal.ProductInfo;

public final class DeferredActionRunnable implements Runnable {
   public final Object target;
   public final Object arg;
   public final int kind;

   public DeferredActionRunnable(int kind, Object target, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         Object target = this.target;
         Object arg = this.arg;
         ImageEditSession session = (ImageEditSession)target;
         Integer[] step = new Integer[2];
         step[0] = R.string.setting_bw;
         int stored;
         // Sepia is the state this undo overwrites, so its old value goes onto the redo stack.
         if (session.sepia) {
            stored = 1;
         } else {
            stored = 0;
         }

         step[1] = stored;
         session.redoStack.add(step);
         // Black-and-white is flipped, not read from the step.
         session.setBlackAndWhite(!session.blackAndWhite, false);
         boolean restored;
         // Only a stored 1 turns sepia back on. Every other value turns it off.
         if (((Integer[])arg)[1] == 1) {
            restored = true;
         } else {
            restored = false;
         }

         session.setSepia(restored, false);
         session.activity.syncSwitches();
         break;
      }
      case 1: {
         Long time = (Long)this.arg;
         AppLovinFullscreenActivity activity = (AppLovinFullscreenActivity)this.target;
         AppLovinFullscreenActivity.c(activity, time);
         break;
      }
      case 2:
         io.appmetrica.analytics.billing.impl.j.a((io.appmetrica.analytics.billing.impl.j)this.target, (ProductInfo)this.arg);
         break;
      default: {
         Object target = this.target;
         Object arg = this.arg;
         callbacks.ListenerTask task = (callbacks.ListenerTask)target;
         task.getClass();
         renderer.Renderer.Listener listener = task.listener;
         listener.outer.eventDispatcher.notifyError((Exception)arg);
      }
      }

   }
}
