/*
 * Evaluates one of three deferred results chosen by kind. Kind 0 cuts the bare path out of a Url's
 * string, and kind 1 forwards three fields of a state object to one call. The default kind
 * searches a composer's slot table for the first group node or slot value identical to other. When
 * one is found, it returns the composer's e0() list followed by what Z.b_2.c derives at that
 * location. Every reader opened on the table is closed in a finally block.
 */
package url

import O.a1_2
import O.g1_2
import O.l0_2

class LazyEncodedPath(val kind: Int, val target: Any?, val other: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // An empty segment list short-circuits to an empty path without looking at the
                // string.
                val empty = (target as ArrayList<*>).isEmpty()
                var s = ""
                if (!empty) {
                    val url = other as Url
                    val start = url.urlString.indexOf('/', url.protocol.name.length + 3)
                    if (start != -1) {
                        val g = url.urlString
                        val end = g.indexOfAny(charArrayOf('?', '#'), start, false)
                        s = if (end == -1) {
                            g.substring(start)
                        } else {
                            g.substring(start, end)
                        }
                    }
                }
                return s
            }
            1 -> {
                val state = other as l0_2
                (target as androidx.compose.runtime.a_2).c0(state.a, state.g, state.b)
                return Unit
            }
            else -> {
                val composer = (target as Z.f_2).b
                var result: Any? = emptyList<Any?>()
                // When composer.C is false, nothing is searched and the empty list is returned.
                if (composer.C) {
                    val table = composer.c
                    val reader = table.e()
                    var location: Z.l_2? = null
                    try {
                        var group = 0
                        // Finds the first group whose node or slot holds [other]
                        outer@ while (true) {
                            if (group >= table.c) {
                                break
                            }
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                // Matches by identity, either directly or through the a field of
                                // an a1_2 wrapper. A node match records no slot.
                                if (node === other || (node as? a1_2)?.a === other) {
                                    location = Z.l_2(group, null)
                                    break
                                }
                            }
                            val groups = reader.b
                            val dataStart = g1_2.c(group, groups)
                            val next = group + 1
                            // The next group's entry at offset next*5+4 marks where this group's
                            // data ends, and the last group ends at reader.e. For example, a data
                            // start of 10 and a next-group value of 13 gives 3 slots.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - dataStart
                            var slot = 0
                            while (slot < slotCount) {
                                val data = reader.h(group, slot)
                                if (data === other || (data as? a1_2)?.a === other) {
                                    location = Z.l_2(group, slot)
                                    break@outer
                                }
                                slot++
                            }
                            group++
                        }
                    } finally {
                        reader.c()
                    }
                    // A fresh reader is opened because the search reader is already closed. If
                    // composer.C is false at this point, the empty list is appended instead.
                    if (location != null) {
                        val groupIndex = location.a
                        val slotIndex = location.b
                        if (composer.C) {
                            val secondReader = table.e()
                            try {
                                result = Z.b_2.c(secondReader, groupIndex, slotIndex)
                            } finally {
                                secondReader.c()
                            }
                        }
                        // The composer's own list comes first, followed by the entries derived
                        // from the location.
                        result = (composer.e0() as Iterable<Any?>) + (result as Collection<Any?>)
                    }
                }
                return result
            }
        }
    }
}
