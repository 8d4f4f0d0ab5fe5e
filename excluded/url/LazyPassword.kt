/*
 * Evaluates a deferred result chosen by kind. The options are a Url's password text, a field read,
 * the largest measured value among lines, a nullable boolean check, a conversion of a specified
 * offset, or a view lookup. Each branch casts target to the type its kind needs.
 */
package url

import B.z0_2
import android.widget.TextView

class LazyPassword(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val url = target as Url
                val password = url.password
                val s: String?
                if (password == null) {
                    s = null
                } else if (password.length == 0) {
                    s = ""
                } else {
                    val start = url.protocol.name.length + 3
                    val g = url.urlString
                    s = g.substring(g.indexOf(':', start) + 1, g.indexOf('@'))
                }
                return s
            }
            1 -> return (target as z0_2).o
            2 -> {
                val lines = (target as I0.l_2).e
                var best: Any?
                if (lines.isEmpty()) {
                    best = null
                } else {
                    best = lines[0]
                    var bestValue = (best as I0.o_2).a.i.c()
                    val last = lines.lastIndex
                    var i = 1
                    if (1 <= last) {
                        while (true) {
                            val candidate = lines[i]
                            val value = (candidate as I0.o_2).a.i.c()
                            // Only a strictly larger value replaces the best, so on ties the
                            // earliest line wins.
                            if (bestValue.compareTo(value) < 0) {
                                best = candidate
                                bestValue = value
                            }
                            if (i == last) {
                                break
                            }
                            i++
                        }
                    }
                }
                // With no lines, best stays null and the result is 0.0f.
                val widest = best as I0.o_2?
                return if (widest != null) widest.a.i.c() else 0.0f
            }
            3 -> {
                val state = target as L.G_2?
                return if (state != null) (B.P_2(state, 1).invoke() as Boolean) else false
            }
            4 -> {
                val source = target as S0.e_2
                // 9205357640488583168L is the packed "unspecified" offset
                if ((source.d.value as g0.e_2).a != 9205357640488583168L) {
                    val d = source.d
                    // Even a specified offset yields null when g0.e_2.c reports true for it.
                    if (!g0.e_2.c((d.value as g0.e_2).a)) {
                        val a = (d.value as g0.e_2).a
                        return source.b.b(a)
                    }
                }
                return null
            }
            else -> return (target as q9.c_2).findViewById<TextView>(2131362814)
        }
    }
}
