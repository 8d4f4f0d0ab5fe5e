/*
 * Evaluates a deferred result chosen by kind: a Url's fragment, a state's value as a list, a
 * list's size, or a text view looked up on target.
 */
package url

import O.p0_2
import O.q1_2
import android.widget.TextView

class LazyFragment(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val url = target as Url
                val start = url.urlString.indexOf('#') + 1
                val s: String
                if (start == 0) {
                    s = ""
                } else {
                    s = url.urlString.substring(start)
                }
                return s
            }
            1 -> {
                val state: q1_2<*>? = target as p0_2<*>?
                return if (state != null) state.value as List<*> else null
            }
            2 -> {
                val list = target as List<*>?
                return if (list != null) list.size else 0
            }
            else -> return (target as q9.c_2).findViewById<TextView>(2131362810)
        }
    }
}
