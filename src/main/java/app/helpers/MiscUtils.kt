/*
 * Groups standalone helpers: collection builders and checks, a cubic ease-in-out curve, a binary
 * search, coroutine plumbing and the loading of enhance-action definitions. lifecycleScope creates
 * a scope for a lifecycle at most once and publishes it through an atomic reference that every
 * later caller reads. dispatchResume resumes a continuation with a task's outcome.
 * loadEnhanceActions reads JSON text from PremiumUtils.getString, falls back to readAssetText, and
 * writes the parsed results into two static fields of EnhanceAction.
 */
package app.helpers

import A2.K_2

import Jb.O_2

import Oc.A_2
import Oc.T0_2

import app.editor.PremiumUtils
import app.reporting.CrashReporter

import Tc.D_2
import Tc.q_2

import android.content.Context

import androidx.lifecycle.p_2

import com.google.gson.Gson
import com.raltara.enhanceit.EnhanceAction

import eb.o_2
import eb.r_2

import io.ktor.utils.io.v_2

import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import zc.H_2
import zc.t_2
import zc.z_2

object MiscUtils : K_2 {
    @JvmStatic
    fun throwCountOverflow() {
        throw ArithmeticException("Count overflow has happened.")
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    @JvmStatic
    fun pairOf(first: Any?, second: Any?): o_2<Any?, Any?> {
        return o_2(first, second)
    }

    @JvmStatic
    fun wrapString(str: String): Ea.e_2 {
        return Ea.e_2(str)
    }

    @JvmStatic
    fun gb.b_2<*>.finishOrEmpty(): gb.b_2<*> {
        l()
        d = true
        // The receiver is always finished with l() and d = true, but it is returned only when c is
        // positive; otherwise the shared gb.b_2.e comes back. Callers must therefore use the
        // return value rather than the receiver.
        return if (c > 0) this else gb.b_2.e
    }

    @JvmStatic
    fun requireNotNullWithMessage(value: Any?, message: String?) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun objectEquals(a: Any?, b: Any?): Boolean {
        // The identity test comes first, so two nulls compare equal and a null a never reaches
        // equals.
        return a === b || a != null && a == b
    }

    @JvmStatic
    fun Jb.K_2.isEmptyPackage(fqName: ic.c_2): Boolean {
        if (this is O_2) return this.c(fqName)
        return packageFragmentsOf(fqName).isEmpty()
    }

    @JvmStatic
    fun Jb.K_2.packageFragmentsOf(fqName: ic.c_2): ArrayList<Any?> {
        return ArrayList<Any?>().apply { collectPackageFragments(fqName, this) }
    }

    @JvmStatic
    fun Jb.K_2.collectPackageFragments(
        fqName: ic.c_2,
        packageFragments: ArrayList<Any?>,
    ) {
        if (this is O_2) this.b(fqName, packageFragments)
        else packageFragments.addAll(this.d(fqName) as Collection<Any?>)
    }

    @JvmStatic
    fun List<*>.lastIndex(): Int {
        return size - 1
    }

    @JvmStatic
    fun createBuffer(): gb.b_2<Any?> {
        return gb.b_2(10)
    }

    // Returns the scope stored for the lifecycle, creating and registering a new one if none is set yet
    @JvmStatic
    val androidx.lifecycle.t_2.lifecycleScope: p_2
        get() {
            val lifecycle = this.lifecycle
            // Each pass rereads the reference. If another thread stores its scope first,
            // compareAndSet fails and the inner loop stops because the value is no longer null.
            // The next pass then returns that scope, so all callers share one instance and the
            // losing newScope is discarded.
            while (true) {
                val scope = lifecycle.internalScopeRef.a.get() as p_2?
                if (scope != null) {
                    return scope
                }
                val job = H.t_2.c()
                val context = ib.g_2.a_2.a_3.d(job, q_2.a.s0())
                val newScope = p_2(lifecycle, context)
                val currentScope = lifecycle.internalScopeRef.a
                do {
                    if (currentScope.compareAndSet(null, newScope)) {
                        // Only the thread whose compareAndSet succeeded reaches this call, so it
                        // runs once per stored scope.
                        Oc.f_2.c(newScope, q_2.a.s0(), null, androidx.lifecycle.o_2(newScope, null), 2)
                        return newScope
                    }
                } while (currentScope.get() == null)
            }
        }

    @JvmStatic
    fun singletonListOf(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    @JvmStatic
    fun listOfElements(vararg elements: Any?): List<Any?> {
        return if (elements.size > 0) F7.e_2.c(elements) else fb.v_2.b
    }

    @JvmStatic
    fun listOfNullable(element: Any?): List<Any?> {
        return if (element != null) singletonListOf(element) else fb.v_2.b
    }

    @JvmStatic
    fun newArrayListOf(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) ArrayList() else ArrayList(fb.j(elements, true))
    }

    @JvmStatic
    fun normalizeList(items: List<Any?>): List<Any?> {
        return when (items.size) {
            // Empty lists become fb.v_2.b and one-element lists become a singleton. Longer lists
            // come back as the same object, not a copy.
            0 -> fb.v_2.b
            1 -> singletonListOf(items[0])
            else -> items
        }
    }

    @JvmStatic
    fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) ArrayList() else ArrayList(fb.j(elements, true))
    }

    @JvmStatic
    fun easeInOutCubic(time: Float, change: Float, duration: Float): Float {
        // Progress relative to half of the duration (1.0 is the middle of the animation)
        var time = time
        // With duration 2 and change 10: time 0.5 gives 5 × 0.125 = 0.625. Time 1 takes the second
        // branch and gives 5 × (−1 + 2) = 5. Time 1.5 gives 5 × (−0.125 + 2) = 9.375, and time 2
        // gives 10, so the curve runs from 0 to change.
        time /= duration / 2f

        // Apply the easing function
        return if (time < 1) {
            change / 2f * time * time * time + 0f // Standard ease-in
        } else {
            time -= 2f
            change / 2f * (time * time * time + 2) + 0f // Standard ease-out
        }
    }

    @JvmStatic
    fun isValidMode(mode: Int): Boolean {
        return mode == 1 || mode == 2
    }

    @JvmStatic
    fun binarySearchList(
        list: ArrayList<*>,
        element: Comparable<*>?,
    ): Int {
        // The whole list is searched, since toIndex equals its size. The list must already be
        // sorted in the order that the sign of B7.d_2.g's result follows.
        val toIndex = list.size
        val size = list.size
        if (toIndex < 0) {
            throw IllegalArgumentException(A2.j.e("fromIndex (", 0, ") is greater than toIndex (", toIndex, ")."))
        }
        if (toIndex > size) {
            throw IndexOutOfBoundsException(A2.j.e("toIndex (", toIndex, ") is greater than size (", size, ")."))
        }
        var low = 0
        var high = toIndex - 1
        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low + high overflows Int.
            val mid = (low + high).ushr(1)
            val midVal = list[mid] as Comparable<*>?
            val cmp = B7.d_2.g(midVal, element)
            if (cmp < 0) low = mid + 1
            else if (cmp > 0) high = mid - 1
            else return mid
        }
        // An absent element returns -(insertion point + 1). For [10, 20, 30] and 25, assuming
        // B7.d_2.g signs like compareTo, mid 1 moves low to 2, mid 2 moves high to 1, and the
        // result is -3.
        return -(low + 1)
    }

    @JvmStatic
    fun dispatchResume(task: Oc.k_2<*>, continuation: ib.e_2<Any?>, unwrapDispatched: Boolean) {
        val state = Oc.k_2.h.get(task)
        // A non-null value from task.e(state) is passed through r_2.a to form the result;
        // otherwise task.f(state) is the value resumed.
        val exception = task.e(state)
        val result = if (exception != null) {
            r_2.a(exception)
        } else {
            task.f(state)
        }

        if (unwrapDispatched) {
            val dispatched = continuation as Tc.g_2<Any?>
            val innerContinuation = dispatched.f
            val ctx = innerContinuation.context
            // The inner continuation is resumed directly, with D_2.c applied to its context and
            // dispatched.h before the call. In finally, D_2.a receives the old value whenever no
            // caller came from A_2.c or caller.B0() is true, even if resumeWith throws.
            val oldValue = D_2.c(ctx, dispatched.h)

            val caller: T0_2? = if (oldValue !== D_2.a) A_2.c(innerContinuation, ctx, oldValue) else null
            try {
                innerContinuation.resumeWith(result)
            } finally {
                if (caller == null || caller.B0()) {
                    D_2.a(ctx, oldValue)
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    // Does nothing with the suspended frame
    @JvmStatic
    fun onSuspended(frame: ib.e_2<*>) {
    }

    @JvmStatic
    fun z_2.resolveDelegateD(): H_2 {
        val delegate = N0()
        // A t_2 delegate yields its d, an H_2 is returned as itself, and any other type throws
        // eb.m_2. resolveDelegateC differs only in taking c.
        return when {
            delegate is t_2 -> delegate.d
            delegate is H_2 -> delegate
            else -> throw eb.m_2(0)
        }
    }

    @JvmStatic
    fun z_2.resolveDelegateC(): H_2 {
        val delegate = N0()
        return when {
            delegate is t_2 -> delegate.c
            delegate is H_2 -> delegate
            else -> throw eb.m_2(0)
        }
    }

    @JvmStatic
    fun z_2.isRawType(): Boolean {
        return N0() is t_2
    }

    @JvmStatic
    suspend fun v_2.awaitReadable() {
        // A cause from b() is rethrown first. If the receiver is not an io.ktor.utils.io.a_2, or
        // its b is false, the function returns early while d().d is below 1048576. In every other
        // case it calls f().
        val cause = b()
        if (cause != null) throw cause
        val channel = this as? io.ktor.utils.io.a_2
        if (channel == null || !channel.b) {
            if (d().d.toInt() < 1048576) return
        }
        f()
    }

    @JvmStatic
    fun loadEnhanceActions(ctx: Context) {
        val enhanceActionsKeyV1 = "enhance_actions_json_key"
        val supperActionsKeyValue = "super_action_json_key"

        // Keys of the actions to include in the enhanceActionList
        val keys = arrayOf<String>(
            "autoBtn",
            "denoiseBtn",
            "deblurBtn",
            "colorBtn",
            "lightBtn",
            "resColBtn",
            "restoreBtn",
            "colorizeBtn",
            "stylesList"
        )

        // Prepare a map to hold the EnhanceAction objects
        val localActionList = HashMap<String, EnhanceAction?>()

        // Load the stored JSON data, falling back to the bundled asset
        val actionsJson = PremiumUtils.getString(
            PremiumUtils.getString(
                enhanceActionsKeyV1,
                "enhance_actions_json_v1"
            ), ""
        )

        // An empty string from PremiumUtils.getString selects the bundled enhance_actions.json. If
        // that asset cannot be read either, json is null and enhanceActionList keeps its old
        // value.
        var json = if (actionsJson!!.isEmpty()) {
            readAssetText(ctx, "enhance_actions.json")
        } else {
            actionsJson
        }

        if (json != null) {
            try {
                // Parse the JSON string into a JSONObject
                val actionsRoot = JSONObject(json)
                val actionsRootObj = actionsRoot.getJSONObject("actions")

                // Iterate over the keys and populate the action list
                for (i in 0..<minOf(actionsRootObj.length(), keys.size)) {
                    // Keys are read in array order, one for each entry in "actions" up to the
                    // keys known here. A missing key throws JSONException, which is logged and
                    // leaves enhanceActionList unchanged.
                    val element = actionsRootObj.getJSONObject(keys[i])
                    val actionJsonString = element.toString()
                    val action =
                        Gson().fromJson(actionJsonString, EnhanceAction::class.java)
                    localActionList.put(keys[i], action)
                }

                // Assign the populated action list to the static field
                EnhanceAction.enhanceActionList = localActionList
            } catch (e: JSONException) {
                CrashReporter.getInstance().recordException(e)
            }
        }

        // This part runs whether or not the first one succeeded, and it catches any Exception. A
        // failure is recorded and superAction keeps its previous value.
        try {
            val superActionsVal = PremiumUtils.getString(
                PremiumUtils.getString(
                    supperActionsKeyValue,
                    "super_action_json_v1"
                ), ""
            )

            json = if (superActionsVal.isEmpty()) {
                readAssetText(ctx, "super_action.json")
            } else {
                superActionsVal
            }

            EnhanceAction.superAction = Gson().fromJson(json, EnhanceAction::class.java)


        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    @JvmStatic
    fun readAssetText(ctx: Context, assetPath: String): String? {
        val result: String
        try {
            val inputStream = ctx.assets.open(assetPath)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            result = String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return result
    }
}
