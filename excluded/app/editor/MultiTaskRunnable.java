/*
 * Runs one of several deferred jobs, chosen by the type code given to the constructor, on whatever
 * thread executes it. Each case casts target and argument to the types it expects, so a mismatched
 * pair fails with a ClassCastException at run time. Type 0 lets one bitmap save run at a time for
 * an EditState: it waits for the shared isSaving flag, writes the bitmap to a file, stores the
 * file's Uri and then clears the flag. Type 2 calls a() on target and completes the
 * TaskCompletionSource with the result or the thrown Exception. The default case runs a Runnable
 * and then notifies its guard.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

import yads.at1;
import yads.eo2;
import yads.g9_2;
import yads.so;

public final class MultiTaskRunnable implements Runnable
{
    /**
     * Selects the branch in run(); any value other than 0 to 4 goes to the default case.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int type, Object target, Object argument)
    {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (type) {
            case 0:
                // wait until no other save is running
                while (true) {
                    // Polls every 50 ms. An interrupt is printed and the wait goes on, so the loop
                    // ends only when isSaving is false. The flag is checked and set under one lock,
                    // so other queued save tasks keep waiting until it is cleared below.
                    EditState state = (EditState) target;
                    synchronized (state) {
                        if (!state.isSaving) {
                            state.isSaving = true;
                            break;
                        }
                    }
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                EditState editState = (EditState) target;
                String fileName = editState.createFileName();
                Bitmap bitmap = (Bitmap) argument;
                File outputFile = editState.activity.saveBitmapToFile(bitmap, true, fileName);
                // savedImageUri is stored before isSaving is cleared, so the next task to take the
                // flag already finds the earlier result in place.
                editState.savedImageUri = Uri.fromFile(outputFile);
                editState.isSaving = false;
                break;
            case 1:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target, (AppLovinNativeAdImpl) argument);
                break;
            case 2:
                TaskCompletionSource tcs = (TaskCompletionSource) argument;
                g7.q_2 callable = (g7.q_2) target;
                // getClass() only forces a NullPointerException here if target is null, before
                // anything else happens.
                callable.getClass();
                try {
                    tcs.setResult(callable.a());
                } catch (Exception e) {
                    // Only Exception subclasses are caught, so an Error thrown from a() propagates
                    // and leaves the task source without a result.
                    tcs.setException(e);
                }
                break;
            case 3:
                at1.a((at1) target, (eo2) argument);
                break;
            case 4:
                so.a((so) target, (g9_2) argument);
                break;
            default:
                Runnable task = (Runnable) argument;
                i.e_2.c_2 guard = (i.e_2.c_2) target;
                guard.getClass();
                // The finally block makes guard.b() run whether task.run() returns or throws; an
                // exception still propagates after it.
                try {
                    task.run();
                } finally {
                    guard.b();
                }
        }
    }
}
