/*
 * Wraps one untyped handle: an AnalyticsManager when the bridge is built from the application, or
 * any object passed in directly. Each method casts handle to the type it needs, so calling a
 * drawing method on an analytics-backed bridge, or the reverse, throws ClassCastException. The
 * analytics methods save user properties and queue events on an EventThread. The other methods
 * change the scope's packed size or pass coordinates to its a() object.
 */
package app.editor;

import android.os.Handler;
import android.os.Message;

import analytics.AnalyticsManager;
import analytics.AnalyticsPlatform;
import analytics.EventThread;

import com.raltara.enhanceit.EnhanceIt;

import events.AnalyticsEvent;

import j0.a_2$b;

public final class EngineBridge {
   public final Object handle;
   public static EngineBridge instance;

   public EngineBridge(EnhanceIt app) {
      this.handle = new AnalyticsManager(app);
   }

   public EngineBridge(Object handle) {
      this.handle = handle;
   }

   public void drawRoundedRect(float left, float top, float right, float bottom, int op) {
      a_2$b scope = (a_2$b)this.handle;
      scope.a().d(left, top, right, bottom, op);
   }

   public void setBounds(float left, float top, float right, float bottom) {
      a_2$b scope = (a_2$b)this.handle;
      h0.x_2 transform = scope.a();
      long size = scope.e();
      float width = Float.intBitsToFloat((int)(size >> 32));
      float height = Float.intBitsToFloat((int)(size & 4294967295L));
      // The size shrinks by the insets; e.g. 100 x 80 with left 10, right 10, top 5 and bottom 5
      // gives 80 x 70.
      width -= left + right;
      height -= top + bottom;
      long widthBits = Float.floatToRawIntBits(width);
      int heightBits = Float.floatToRawIntBits(height);
      // Written as !(x >= 0.0F) so that NaN also reaches the message call, not only negative
      // values.
      if (!(width >= 0.0F) || !(height >= 0.0F)) {
         h0.L_2.a("Width and height must be greater than or equal to zero");
      }

      // Width in the high 32 bits, height in the low 32 bits
      scope.j(widthBits << 32 | (long)heightBits & 4294967295L);
      transform.e(left, top);
   }

   public void pivotScale(float scaleX, float scaleY, long pivot) {
      a_2$b scope = (a_2$b)this.handle;
      h0.x_2 transform = scope.a();
      // The pivot is unpacked like the size, x from the high 32 bits and y from the low 32. It is
      // passed to e, then the scale to c, then the negated pivot to e, in that order.
      transform.e(Float.intBitsToFloat((int)(pivot >> 32)), Float.intBitsToFloat((int)(pivot & 4294967295L)));
      transform.c(scaleX, scaleY);
      transform.e(-Float.intBitsToFloat((int)(pivot >> 32)), -Float.intBitsToFloat((int)(pivot & 4294967295L)));
   }

   public void setUserProperty(Object value, String name) {
      AnalyticsManager manager = (AnalyticsManager)this.handle;
      // The value is saved under "blytics_user." plus the name, e.g. "blytics_user.plan";
      // String.valueOf turns a null value into "null", and apply() writes asynchronously.
      manager.storage.preferences.edit().putString("blytics_user.".concat(name), String.valueOf(value)).apply();

      for (AnalyticsPlatform platform : manager.platforms) {
         platform.setUserProperty(name, String.valueOf(value));
      }

   }

   public void postEvent(AnalyticsEvent event) {
      AnalyticsManager manager = (AnalyticsManager)this.handle;
      // The event thread is created on the first posted event and reused for every later one.
      if (manager.eventThread == null) {
         manager.eventThread = new EventThread(manager);
      }

      EventThread thread = manager.eventThread;
      // Queues a new AnalyticsEvent built from the argument, not the caller's own object.
      AnalyticsEvent copy = new AnalyticsEvent(event);
      synchronized (thread) {
         Message message = new Message();
         message.what = 1;
         message.obj = copy;
         Handler handler = thread.handler;
         // Keep the message until the thread's handler exists
         if (handler != null) {
            handler.sendMessage(message);
         } else {
            thread.pendingMessages.add(message);
         }
      }
   }

   public void moveTo(float dx, float dy) {
      a_2$b scope = (a_2$b)this.handle;
      scope.a().e(dx, dy);
   }
}
