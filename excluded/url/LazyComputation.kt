/*
 * Evaluates one of several unrelated deferred results, chosen by kind, for use as a Lazy
 * initializer or a plain function. Kind 0 extracts the path-and-query part of a Url's string. Kind
 * 2 drains an observer's scopes under its lock and repeats while the observer reports more. The
 * remaining kinds cast target and either delegate to a single call or build a descriptor. No state
 * is kept between calls, and target must already have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package url

import id.k0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import p7.e0_2

class LazyComputation(val target: Any?, val kind: Int) : () -> Any? {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val url = target as Url
                val start = url.urlString.indexOf('/', url.protocol.name.length + 3)
                val s: String
                if (start == -1) {
                    s = ""
                } else {
                    val g = url.urlString
                    val end = g.indexOf('#', start)
                    // Everything up to the '#' is kept, query included, so the example yields
                    // "/p?q". Without a '/' after the host the result is empty.
                    s = if (end == -1) {
                        g.substring(start)
                    } else {
                        g.substring(start, end)
                    }
                }
                return s
            }
            1 -> return (target as androidx.compose.runtime.a_2).O()
            2 -> {
                val observer = target as Y.r_2
                do {
                    synchronized(observer.g) {
                        // The flag is checked and set inside the lock, so a nested call on the
                        // same thread sees it set and skips the drain instead of re-entering. The
                        // finally block clears it even if a callback throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val vector = observer.f
                                val items = vector.b
                                val size = vector.d
                                for (i in 0 until size) {
                                    val scope = items[i] as Y.r_2.a_2
                                    val set = scope.g
                                    val elements = set.b
                                    val metadata = set.a
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var groupIndex = 0
                                        // Walks the metadata words; a byte below 0x80 marks an occupied slot
                                        while (true) {
                                            var word = metadata[groupIndex]
                                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                                // This is 8 for every group before the last and 7
                                                // for the last. With groupIndex below lastGroup the
                                                // inverted difference is non-negative and shifts to
                                                // 0; at equality it is -1 and shifts to 1.
                                                val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((word and 0xffL) < 128L) {
                                                        // Group 2, slot 3 maps to element index 2*8+3 = 19.
                                                        val element = elements[(groupIndex shl 3) + slot]
                                                        scope.a.invoke(element)
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (groupIndex == lastGroup) {
                                                break
                                            }
                                            groupIndex++
                                        }
                                    }
                                    // Runs only after every occupied element of this scope has
                                    // been passed to scope.a.
                                    set.e()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.b())
                return Unit
            }
            // Builds an OBJECT-kind descriptor named "kotlin.Unit" with no type parameters,
            // configured by the builder that M.m_2 returns.
            3 -> return buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                *arrayOf<SerialDescriptor>(),
                builder = M.m_2(target as k0_2<*>, 3) as SerialDescriptorBuilder.() -> Unit
            )
            4 -> {
                val s = (target as e0_2).next().toString()
                return s
            }
            5 -> return target as io.ktor.utils.io.f_2
            else -> return A7.k_2.p(target as f4.c_2.a_2)
        }
    }
}
