/*
 * Bridges many callback interfaces onto one object: each override casts the stored target, and any
 * arguments, to the type that method needs and forwards the call, so a target of the wrong type
 * fails with ClassCastException only when that callback fires. The kind value is read only in
 * apply, onPreferenceClick and invoke, where it picks between two branches; the other overrides
 * ignore it.
 */
package app.editor

import android.content.Context
import android.content.Intent
import android.view.Display

import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference

import com.applovin.impl.h5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapter.MaxAdapter
import com.raltara.enhanceit.EditActivity
import com.raltara.enhanceit.MainActivity

import com.raltara.enhanceit.R
import yads.ph3
import yads.uh3
import yads.yj2

/** Shared listener implementation; [kind] selects the behaviour where several interfaces share a method. */
class ActionListener(
    val target: Any?,
    val kind: Int,
) : o9.g_2.b_2, ActivityResultCallback<Any?>, Preference.OnPreferenceClickListener, MaxAdapter.OnCompletionListener,
    r.a_2, yj2, ph3, c2.l_2.a_2 {
    /**
     * The event time is dropped and kind 10 is fixed, so invoke takes its else branch and hands
     * these counters to j2.b_2.d.
     */
    constructor(eventTime: j2.b_2.a_2, counters: i2.l_2) : this(counters, 10)

    override fun a(display: Display) {
        (target as uh3).a(display)
    }

    override fun apply(obj: Any?): Any? {
        return when (kind) {
            // Only kind 5 takes this path; every other kind, including the 10 set by the secondary
            // constructor, goes to AppLovinNativeAdImpl.d.
            5 -> com.applovin.impl.sdk.ad.b_2.F(target as com.applovin.impl.sdk.ad.b_2, obj as h5_2)
            else -> AppLovinNativeAdImpl.d(target as AppLovinNativeAdImpl, obj as h5_2)
        }
    }

    /**
     * Nothing happens when shouldShow is false; the result argument is not read.
     */
    override fun b(requester: Any?, result: Any?, shouldShow: Any?) {
        val permissionRequester: o9.a_2 = requester as o9.c_2
        val show = shouldShow as Boolean
        val activity = target as PermissionActivity
        if (show) {
            // The four strings are passed in the order title, message, settings, cancel.
            permissionRequester.c(
                activity.getString(R.string.permission_title),
                activity.getString(R.string.permission_message),
                activity.getString(R.string.permission_settings),
                activity.getString(R.string.permission_cancel)
            )
        }
    }

    /**
     * Both branches return true, so the click is always reported as handled; in the else branch
     * requireContext throws if the fragment is not attached.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            2 -> {
                com.zipoapps.premiumhelper.d_2.a_2.a().J
                com.zipoapps.premiumhelper.ui.settings.c_2.b(target as Context)
            }
            else -> {
                val helper = com.zipoapps.premiumhelper.d_2.a_2.a()
                val context = (target as com.zipoapps.premiumhelper.ui.settings.a_2).requireContext()
                helper.J
                com.zipoapps.premiumhelper.d_2.a_2.a().F.n(context)
            }
        }
        return true
    }

    /**
     * Kind 9 feeds the listener; any other kind feeds j2.b_2 with the counters.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            9 -> (obj as Z1.y_2.b_2).k(target as Z1.s_2)
            else -> (obj as j2.b_2).d(target as i2.l_2)
        }
    }

    override fun onActivityResult(result: Any?) {
        val granted = result as Boolean
        val activity = target as MainActivity
        // A denied result or a missing camera URI launches nothing.
        if (granted && activity.cameraUri != null) {
            val intent = Intent()
            // The URI travels as a string extra, and setClass makes the intent explicit for
            // EditActivity.
            intent.putExtra("imageUri", activity.cameraUri.toString())
            intent.setClass(activity.applicationContext, EditActivity::class.java)
            activity.editLauncher.launch(intent)
        }
    }

    /**
     * Status and message are passed on unchanged, nulls included.
     */
    override fun onCompletion(status: MaxAdapter.InitializationStatus?, message: String?) {
        com.applovin.impl.mediation.f_2.b(target as s4_2, status, message)
    }
}
