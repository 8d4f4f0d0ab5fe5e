/*
 * Runs one of several posted actions, chosen by `kind`, on whatever thread it is posted to;
 * `target` and `arg` are cast to the types that kind expects. Kind 0 undoes a step tagged
 * `no_faces`. It pushes a redo step holding the current black-and-white state, flips sepia, and
 * sets black-and-white from the undone step's value. Kind 1 waits until a `MainActivity` is
 * attached to its application, then posts the splash-hiding task to the `Handler` in `arg`. Kind 8
 * completes a `TaskCompletionSource` with a messaging result or with the error. The default kind
 * reports `arg` as a failure to a renderer's event dispatcher.
 */
package app.editor;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.b3_2;
import com.applovin.impl.g8_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.n2_2;
import com.applovin.impl.o8;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.raltara.enhanceit.MainActivity;

import com.raltara.enhanceit.R;
import io.appmetrica.analytics.idsync.internal.model.RequestConfig;
import io.appmetrica.analytics.impl.ig;
import io.appmetrica.analytics.impl.jg;
import io.appmetrica.analytics.impl.tg;

import java.lang.ref.WeakReference;

import yads.cj3;
import yads.m82;
import yads.o82;
import yads.oj3;

public final class DeferredActionDispatcher implements Runnable {
   public final Object target;
   public final Object arg;
   public final int kind;

   public DeferredActionDispatcher(int kind, Object target, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void run() {
      // The flag starts true and is cleared only when the undone step's value is not 1, so any
      // value except 1 gives false.
      boolean restored = true;
      switch(this.kind) {
      case 0: {
         Object target = this.target;
         Object arg = this.arg;
         ImageEditSession session = (ImageEditSession)target;
         Integer[] step = new Integer[2];
         step[0] = R.string.no_faces;
         int stored;
         // Black-and-white is saved as 1 or 0 because this undo overwrites it, and the redo step
         // must be able to restore it.
         if (session.blackAndWhite) {
            stored = 1;
         } else {
            stored = 0;
         }

         step[1] = stored;
         // The redo step is pushed before either setter runs, so it holds the state from before
         // the undo.
         session.redoStack.add(step);
         boolean flipped;
         // Sepia is simply flipped, not read from the step.
         if (session.sepia) {
            flipped = false;
         } else {
            flipped = true;
         }

         session.setSepia(flipped, false);
         if (((Integer[])arg)[1] != 1) {
            restored = false;
         }

         session.setBlackAndWhite(restored, false);
         // The switches are synced only after both setters have run, so they show the final pair
         // of states.
         session.activity.syncSwitches();
         break;
      }
      case 1: {
         Object target = this.target;

         // Wait until the activity is attached to its application.
         while(true) {
            // Polls every 100 ms. A failed sleep is printed and the loop goes on.
            MainActivity activity = (MainActivity)target;
            if (activity.getApplication() != null) {
               // `ImageTaskRunner` kind 1 hides the splash overlay, and posting it through the
               // given handler runs that on the handler's thread.
               ImageTaskRunner task = new ImageTaskRunner(activity, 1);
               ((Handler)this.arg).post(task);
               return;
            }

            try {
               Thread.sleep(100L);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      case 2:
         AppLovinFullscreenActivity.a((AppLovinFullscreenActivity)this.target, (n2_2)this.arg);
         break;
      case 3:
         com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2)this.target, (AppLovinAd)this.arg);
         break;
      case 4: {
         WeakReference reference = (WeakReference)this.arg;
         g8_2.a((g8_2)this.target, reference);
         break;
      }
      case 5:
         MaxAdViewImpl.l((MaxAdViewImpl)this.target, (b3_2)this.arg);
         break;
      case 6: {
         String script = (String)this.arg;
         o8.e((WebView)this.target, script);
         break;
      }
      case 7:
         com.applovin.impl.u0_2.g((com.applovin.impl.u0_2)this.target, (Activity)this.arg);
         break;
      case 8: {
         TaskCompletionSource source = (TaskCompletionSource)this.arg;
         FirebaseMessaging messaging = (FirebaseMessaging)this.target;
         // `getClass()` only forces a `NullPointerException` for a null target. It happens outside
         // the try, so that error never reaches the completion source.
         messaging.getClass();

         try {
            // The source is completed either with the value of `a()` or with the exception that
            // call threw.
            source.setResult(messaging.a());
            return;
         } catch (Exception e) {
            source.setException(e);
            return;
         }
      }
      case 9:
         ((cj3)this.target).a((oj3)this.arg);
         break;
      case 10:
         ((o82)this.target).a((m82)this.arg);
         break;
      case 11:
         io.appmetrica.analytics.idsync.impl.p_2.a((io.appmetrica.analytics.idsync.impl.p_2)this.target, (RequestConfig)this.arg);
         break;
      case 12:
         ig.a((jg)this.target, (tg)this.arg);
         break;
      default: {
         Object target = this.target;
         Object arg = this.arg;
         callbacks.ListenerTask task = (callbacks.ListenerTask)target;
         // This null check on the task happens before the listener is read.
         task.getClass();
         renderer.Renderer.Listener listener = task.listener;
         // `arg` must be an `Exception`, because it is passed on as the failure cause.
         listener.outer.eventDispatcher.notifyFailure((Exception)arg);
      }
      }

   }
}
