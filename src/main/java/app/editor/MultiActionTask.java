/*
 * Performs one of nine small actions on target, chosen by kind, and each branch casts target to
 * the type it needs. The actions include finishing the edit activity with a saved result and
 * scrolling the event log to its last row. Others log a slow messaging request and set a null
 * result on it, start a one-thread executor, or hand a WorkerTask or ScheduledJob on to its
 * listener or executor.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;
import com.raltara.enhanceit.EditActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import eventlog.EventLogView;
import jobs.JobAction;
import scheduler.ScheduledJob;
import worker.WorkerTask;
import yads.fd0;
import yads.zc0;

public final class MultiActionTask implements Runnable {
   public final int kind;
   public final Object target;

   public MultiActionTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         Activity activity = (EditActivity)target;
         Intent intent = new Intent();
         intent.putExtra("saved", true);
         // setResult runs before finish so the caller receives "saved" = true.
         activity.setResult(Activity.RESULT_OK, intent);
         activity.finish();
         break;
      case 1:
         EventLogView logView = (EventLogView)target;
         // The target is the last row, index count minus 1; with 20 items that is 19.
         logView.binding.recycler.scrollToPosition(logView.adapter.getItemCount() - 1);
         break;
      case 2:
         ((TextInputLayout)target).e.requestLayout();
         break;
      case 3:
         com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2)target);
         break;
      case 4:
         g7.N_2.a_2 request = (g7.N_2.a_2)target;
         Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " finishing.");
         request.b.trySetResult(null);
         break;
      case 5:
         fd0.a((zc0)target);
         break;
      case 6:
         // With zero core threads and a zero keep-alive, the single worker thread ends as soon as
         // the queue drains, so the executor holds no thread afterwards.
         ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
         executor.execute(new ContextTask((Context)target, 5));
         break;
      case 7:
         WorkerTask task = (WorkerTask)target;
         // A cancelled task never reaches its listener.
         if (!task.cancelled) {
            task.listener.handle(task);
         }
         break;
      default:
         ScheduledJob job = (ScheduledJob)target;
         JobAction action = new JobAction(job, 7);
         job.executor.submit(action);
      }

   }
}
