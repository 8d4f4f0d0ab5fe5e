/*
 * Evaluates a deferred result chosen by kind. Kind 0 extracts a Url's query text, and the other
 * kinds cast target and forward to one call, scale a number, or clear a flag.
 */
package url

class LazyEncodedQuery(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val url = target as Url
                val start = url.urlString.indexOf('?') + 1
                val s: String
                if (start == 0) {
                    s = ""
                } else {
                    val g = url.urlString
                    val end = g.indexOf('#', start)
                    s = if (end == -1) {
                        g.substring(start)
                    } else {
                        g.substring(start, end)
                    }
                }
                return s
            }
            1 -> return (target as I.d_2).n()
            2 -> return (target as androidx.compose.runtime.a_2).O()
            3 -> return b5.b_2.b(target as b5.b_2)
            // Multiplies the supplier's value by 1000 as a Long, so 3 becomes 3000.
            4 -> return ((target as () -> Any?).invoke() as Number).toLong() * 1000L
            5 -> return ((target as p7.D_2).e.value as p7.F_2).a
            else -> {
                (target as y.k_2).g = false
                return Unit
            }
        }
    }
}
