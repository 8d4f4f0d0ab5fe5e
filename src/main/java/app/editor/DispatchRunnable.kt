/*
 * Packages a deferred action as a Runnable. The kind value picks a branch, and target and argument
 * are cast to what that branch needs, so a mismatched pair throws only when run executes. Kinds 0
 * to 6 have their own branches, and any other value falls to the last one.
 */
package app.editor

import com.applovin.impl.c3_2
import com.raltara.enhanceit.R

import io.appmetrica.analytics.impl.dd

import yads.g9_2
import yads.j5_2
import yads.ts
import yads.wz1

/** Runs one of several deferred actions; [kind] selects which one. */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val editState = target as ImageEditSession
                // The change is recorded with the current black-and-white state as 1 or 0 before
                // sepia is flipped; black-and-white is then set from element 1 of argument, so an
                // argument of [x, 1] turns it on.
                editState.recordChange(arrayOf(R.string.no_faces, if (editState.blackAndWhite) 1 else 0), true)
                editState.setSepia(!editState.sepia, false)
                @Suppress("UNCHECKED_CAST")
                editState.setBlackAndWhite((argument as Array<Int>)[1] == 1, false)
                // The switches are synced after both state changes so that they show the final
                // values.
                editState.activity.syncSwitches()
            }
            1 -> {
                val listeners = target as List<*>
                val owner = argument as T3.g_2
                // Each listener gets the same owner.e, in list order.
                for (listener in listeners) {
                    (listener as R3.a_2).a(owner.e)
                }
            }
            2 -> {
                val value = (target as c2.s_2).c()
                (argument as w2.e_2).a(value)
            }
            3 -> {
                com.applovin.impl.mediation.c_2.a(target as com.applovin.impl.mediation.c_2, argument as c3_2)
            }
            4 -> {
                ts.b(target as ts, argument as g9_2)
            }
            5 -> {
                wz1.a(target as wz1, argument as j5_2)
            }
            6 -> {
                dd.a(target as dd, argument as ArrayList<*>)
            }
            else -> {
                // Goes through the outer instance of the nested object held in field b.
                (target as y2.q_2).b.`this$0`.q.b(argument as String)
            }
        }
    }
}
