/*
 * Runs one deferred call chosen by an integer code. run() casts receiver and payload to the types
 * that code expects and passes them to one fixed method, so the same class can be posted to an
 * executor or handler for many unrelated targets. Only code 0 does work of its own: it prepares
 * the current thread and then runs a wrapped task.
 */
package app.dispatch

import android.app.Activity
import android.os.Process
import android.os.StrictMode
import android.webkit.WebView

import com.applovin.impl.o8
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.impl.t2_2

import io.appmetrica.analytics.impl.jg
import io.appmetrica.analytics.impl.tg

import yads.cj3
import yads.co0
import yads.dr2
import yads.g9_2
import yads.ps
import yads.zn0

/**
 * Runnable that runs one of several callbacks. `kind` selects the callback;
 * `receiver` and `payload` are its arguments.
 */
class DelegatingRunnable(
    @JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0  -> {
                val rs = receiver as ThreadSettings
                // The priority and StrictMode policy apply to whichever thread executes run(), and
                // they stay set on that thread after the wrapped task returns. A null policy
                // leaves the thread's current policy unchanged.
                Process.setThreadPriority(rs.priority)
                val policy = rs.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (payload as Runnable).run()
            }
            1  -> (receiver as O3.d_2).let { it.b.a(payload as N3.y_2?, 3) }
            2  -> o8.d(receiver as WebView?, payload as String?)
            3  -> t2_2.c(receiver as AppLovinNativeAdLoadListener?, payload as AppLovinError?)
            4  -> (receiver as cj3).b(payload as String?)
            5  -> dr2.a(receiver as dr2?, payload as Activity?)
            6  -> ps.b(receiver as ps?, payload as g9_2?)
            7  -> (receiver as zn0).a(payload as co0?)
            8  -> jg.b(receiver as tg?, payload as Throwable?)
            else -> {
                val item = payload as o7.c_2?
                (receiver as o7.f_2).a(item)
            }
        }
    }
}
