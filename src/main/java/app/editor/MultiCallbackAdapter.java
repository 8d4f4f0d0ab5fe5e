/*
 * Implements several callback interfaces at once and forwards each call to target. Only apply
 * reads kind, choosing between two conversions. onResult, g and invoke ignore kind, and each casts
 * target to the type it needs.
 */
package app.editor;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.raltara.enhanceit.PickerActivity;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import results.ResultSource;
import yads.ce2;
import yads.e73;
import yads.me2;
import yads.mf1;
import yads.sx0;
import yads.wy0;
import yads.zn0;

public final class MultiCallbackAdapter implements ResultSource.Listener, wy0, mf1, i0.i_2, FunctionWithThrowable {
   public final int kind;
   public final Object target;

   public MultiCallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      Object target = this.target;
      Object result;
      switch(kind) {
      case 1:
         result = ((sx0)target).a((e73)value);
         break;
      default:
         result = io.appmetrica.analytics.location.impl.r_2.b((io.appmetrica.analytics.location.impl.r_2)target, (LocationManager)value);
      }

      return result;
   }

   @Override
   public void onResult(Object result) {
      // The result itself is ignored; the call only starts ActionRunnable kind 0 for the picker
      // with a handler on the main looper.
      PickerActivity picker = (PickerActivity)this.target;
      ExecutorService executor = Executors.newSingleThreadExecutor();
      Handler handler = new Handler(Looper.getMainLooper());
      executor.execute(new ActionRunnable(0, picker, handler));
      // shutdown lets the queued runnable finish but accepts no more tasks, so the worker thread
      // exits afterwards.
      executor.shutdown();
   }

   @Override
   public double g(double x) {
      return i0.e_2.d((i0.p_2)this.target, x);
   }

   @Override
   public void invoke(Object value) {
      zn0.g((ce2)this.target, (me2)value);
   }
}
