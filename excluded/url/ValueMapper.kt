/*
 * Applies one of four conversions, chosen by kind, to a single value. Examples are joining a
 * name-value pair into text or building objects from the first two elements of a list.
 */
package url

import A.x0_2
import I0.b0_2

/**
 * Converts a single value; the conversion is selected by [kind].
 */
class ValueMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val pair = o as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                // Pair("a", 1) becomes "a=1", and a null value leaves just "a".
                return if (value != null) "$name=$value" else name
            }
            1 -> {
                val s = o as String
                return A7.k_2.d(s)
            }
            2 -> {
                val list = o as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return I.d_2(intValue, floatValue, I.b_2(list, 0))
            }
            else -> {
                val list = o as List<Any?>
                val start = list[0] as Int?
                val end = list[1] as Int?
                val packed = x0_2.c(start!!, end!!)
                return b0_2(packed)
            }
        }
    }
}
