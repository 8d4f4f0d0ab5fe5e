/*
 * Runs one of fifteen deferred actions picked by kind, casting receiver and payload for each
 * branch in the same way as the other dispatch runnable. Kinds 1 and 2 attach adapters to an
 * activity's RecyclerViews, so they belong on the main thread. Kinds 0 and 4 and the final branch
 * each hand a computed result to a waiting object, and each has its own failure or ordering rule.
 */
package app.dispatch

import app.editor.MultiCallback
import app.editor.PhotoGridAdapter

import Z1.J_2

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import androidx.concurrent.futures.ResolvableCallFuture
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.workers.ConstraintTrackingWorker


import com.applovin.impl.n7_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.w1_2
import com.raltara.enhanceit.EditActivity
import com.raltara.enhanceit.EffectAdapter
import com.raltara.enhanceit.EnhanceIt
import com.raltara.enhanceit.PickerActivity
import com.vungle.ads.internal.load.c_2

import java.util.concurrent.Callable

import yads.bg
import yads.cl
import yads.ek2
import yads.pa0
import yads.tk2
import yads.ve
import yads.vw2

class MultiTaskRunnable(
    @JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0  -> {
                val task = receiver as Callable<*>
                val completer = (payload as ResolvableCallFuture.Completion).owner
                // Only Exception is caught, so an Error thrown by the Callable leaves run() with
                // neither completer.j nor completer.k called.
                try {
                    completer.j(task.call())
                } catch (e: Exception) {
                    completer.k(e)
                }
            }
            1 -> {
                val activity = receiver as EditActivity
                activity.styleAdapter = EffectAdapter(
                    payload as Array<EffectAdapter.EffectItem>,
                    activity.applicationContext,
                    (activity.application as EnhanceIt).version < 4.0,
                )
                activity.styleRecycler.adapter = activity.styleAdapter
                activity.styleRecycler.layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.HORIZONTAL, false,
                )
            }
            2 -> (receiver as PickerActivity).let { ctx ->
                ctx.folderRecycler.adapter = ctx.folderAdapter
                // Passing true makes RecyclerView discard and recycle the old adapter's views
                // instead of reusing them for the new adapter.
                ctx.recyclerView.swapAdapter(payload as PhotoGridAdapter?, true)
            }
            3  -> (receiver as Oc.k_2<Unit>).C(payload as Pc.c_2?, Unit)
            4  -> {
                val worker = receiver as ConstraintTrackingWorker
                val result = payload as q6.d_2?
                synchronized(worker.c) {
                    if (worker.d) {
                        val future = worker.e
                        future.i(androidx.work.n_2.a_2.b_2())
                    } else {
                        worker.e.k(result)
                    }
                }
            }
            5  -> n7_2.c(receiver as Context?, payload as String?)
            6  -> ImageViewUtils.c(payload as Uri?, receiver as ImageView?)
            7  -> w1_2.b(receiver as w1_2?, payload as String?)
            8  -> {
                val c = payload as X7.a_2?
                c_2.b.b(receiver as c_2?, c)
            }
            9  -> (receiver as cl).d(payload as pa0?)
            10 -> (receiver as ek2).b(payload as vw2?)
            11 -> tk2.a(receiver as yads.n7_2?, payload as tk2?)
            12 -> ve.a(receiver as ve?, payload as bg?)
            13 -> {
                val adapter = receiver as y2.q_2
                val owner = adapter.b.owner
                owner.k.e(25, MultiCallback(payload as J_2?, 9))
            }
            else -> {
                val deferred = receiver as z6.q_2
                val result = payload as Z6.b_2?
                check(deferred.b === z6.q_2.d) { "provide() can be called only once." }
                val callback: Z6.a_2.a_3?
                synchronized(deferred) {
                    callback = deferred.a
                    deferred.a = null
                    deferred.b = result
                }
                callback!!.a(result)
            }
        }
    }
}
