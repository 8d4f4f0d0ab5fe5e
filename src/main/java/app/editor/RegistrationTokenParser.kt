/*
 * Routes many callback interfaces onto one target, casting it per method. The kind value is read
 * only in onPreferenceClick, which separates 1 from the rest, and in invoke, which separates 8
 * from the rest. The then method turns a task's Bundle into a token string or throws an
 * IOException, and g evaluates a piecewise curve from the five fields of an i0.p_2.
 */
package app.editor

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.applovin.impl.h5_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.raltara.enhanceit.R
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi

import java.io.IOException

import yads.co0
import yads.do0
import yads.ik1
import yads.mx0
import yads.vk1
import yads.wk1
import yads.zn0

/** Shared callback implementation; [kind] selects the behaviour where several interfaces share a method. */
class RegistrationTokenParser(
    val target: Any?,
    val kind: Int,
) : o9.g_2.a_2, Preference.OnPreferenceClickListener, r.a_2, Continuation<Any?, Any?>, vk1, do0, i0.i_2,
    c2.l_2.a_2, BaseDivTabbedCardUi.Input<Nothing> {
    /**
     * The event time is discarded and kind 9 is fixed, so invoke reaches its else branch and calls
     * j2.b_2.a with these counters.
     */
    constructor(eventTime: j2.b_2.a_2, counters: i2.f_2) : this(counters, 9)

    override fun a(obj: Any?): Int {
        return wk1.a(target as mx0, obj as ik1)
    }

    override fun apply(obj: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.a(target as A9.b_2, obj as h5_2)
    }

    override fun b(result: co0) {
        (target as zn0).b(result)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            1 -> {
                com.zipoapps.premiumhelper.d_2.a_2.a().J
                val context = target as Context
                // A context that is not an AppCompatActivity shows nothing, but the click is still
                // reported as handled.
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    com.zipoapps.premiumhelper.d_2.i(
                        com.zipoapps.premiumhelper.d_2.a_2.a(),
                        supportFragmentManager,
                        "preferences",
                        10
                    )
                }
            }
            else -> {
                val fragment = target as com.zipoapps.premiumhelper.ui.settings.a_2
                val settings = fragment.j
                // The fragment's k is called only when both j and its E are non-null.
                if (settings != null) {
                    val s = settings.E
                    if (s != null) {
                        fragment.k.c(s)
                    }
                }
            }
        }
        return true
    }

    override fun d(requester: Any?, result: Any?) {
        val permissionRequester: o9.a_2 = requester as o9.c_2
        val activity = target as PermissionActivity
        // The three strings are passed in the order title, message, continue.
        permissionRequester.d(
            activity.getString(R.string.permission_title),
            activity.getString(R.string.permission_message),
            activity.getString(R.string.permission_continue)
        )
    }

    override fun g(x: Double): Double {
        val parameters = target as i0.p_2
        // Inputs at or above e use (b·x + c)^a; smaller inputs are scaled linearly by d. With a=2,
        // b=1, c=0, d=0.5 and e=1, x=3 gives 9 and x=0.5 gives 0.25.
        return if (x >= parameters.e) Math.pow(parameters.b * x + parameters.c, parameters.a) else x * parameters.d
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTabs(): List<Nothing> {
        return DivTabsBinder.b(target as List<*>) as List<Nothing>
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            8 -> (obj as Z1.y_2.b_2).onPlaybackStateChanged((target as i2.N_2).e)
            else -> (obj as j2.b_2).a(target as i2.f_2)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Task.getResult(Class) rethrows a failure of that exception type directly, so an
        // IOException from the task reaches the caller unchanged.
        val bundle: Bundle? = task.getResult(IOException::class.java) as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // The token is looked up under registration_id first, then under unregistered; the error
        // key is consulted only when both are missing.
        var token: String? = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                val error: String? = bundle.getString("error")
                // The error RST is mapped to its own message, and any other error text is thrown
                // as given.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle that has none of the three keys is logged with a fresh Throwable, which
                // records the call stack, before the generic failure is thrown.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }
}
