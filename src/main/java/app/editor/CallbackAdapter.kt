/*
 * Routes several callback interfaces to one target, casting the target and arguments to the type
 * each method needs. The kind value is read only by invoke: 7 selects the zn0 path, and any other
 * value delivers the target list as cues.
 */
package app.editor

import android.content.Context

import androidx.preference.Preference

import com.applovin.impl.h5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.gms.tasks.OnSuccessListener

import yads.`as`
import yads.me2
import yads.mf1
import yads.xj2
import yads.zn0

/** Shared callback implementation; [kind] selects the behaviour where several interfaces share a method. */
class CallbackAdapter(
    val target: Any?,
    val kind: Int,
) : o9.g_2.a_2, Preference.OnPreferenceClickListener, c2.f_2, OnSuccessListener<Any?>, s4_2.b_2, r.a_2, `as`,
    mf1, c2.l_2.a_2 {
    override fun a(first: Long, second: Long, third: Long) {
        (target as xj2).a(first, second, third)
    }

    override fun a(flag: Boolean, value: Any?, extra: Any?) {
        s4_2.b(target as s4_2.a_2, flag, value, extra)
    }

    /**
     * Every cue group is encoded and appended to c; it is passed on to a only when the threshold
     * allows it.
     */
    override fun accept(obj: Any?) {
        val timedCues = obj as X2.c_2
        val subtitle = target as X2.k_2
        val startTime = timedCues.b
        val encoded = X2.b_2.a(timedCues.a, timedCues.c)
        val sample = X2.k_2.a_2(encoded, startTime)
        subtitle.c.add(sample)
        val threshold = subtitle.j
        // If j equals this exact constant, every sample is passed on; otherwise only those
        // starting at or after j are. With j = 5000, a cue at 4000 is stored only, while one at
        // 6000 is also sent to a.
        if (threshold == -9223372036854775807L || timedCues.b >= threshold) {
            subtitle.a(sample)
        }
    }

    override fun apply(obj: Any?): Any? {
        return AppLovinNativeAdImpl.u(target as AppLovinNativeAdImpl, obj as h5_2)
    }

    /**
     * Always returns true, so the preference click counts as consumed.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        com.zipoapps.premiumhelper.d_2.a_2.a().J
        com.zipoapps.premiumhelper.ui.settings.c_2.c(target as Context)
        return true
    }

    /**
     * In the else branch the target must be a List, which is handed over as the cues.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            7 -> (target as zn0).c(obj as me2)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (obj as Z1.y_2.b_2).onCues(target as List<Nothing>)
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        (target as L.I_2).invoke(obj)
    }

    override fun d(requester: Any?, result: Any?) {
        val controller = (target as PermissionActivity).controller
    }
}
