/*
 * Evaluates a deferred result chosen by kind: either the trimmed path segments of a Url, or an
 * integer setting read from target and widened to Long.
 */
package url

class LazyPathSegments(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val segments = target as ArrayList<*>
                // Drops a leading and a trailing empty segment
                return if (segments.isEmpty()) emptyList<Any?>()
                else segments.subList(
                    if ((segments.first() as CharSequence).length == 0 && segments.size > 1) 1 else 0,
                    if ((segments.last() as CharSequence).length == 0) segments.lastIndex else 1 + segments.lastIndex
                )
            }
            else -> {
                val setting: y9.d_2<Int> = u9.e_2.E
                return ((target as y9.b_2).g(setting) as Number).toInt().toLong()
            }
        }
    }
}
