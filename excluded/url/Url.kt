/*
 * Holds a parsed URL whose identity is its full string: equals, hashCode and toString all use
 * urlString. Derived parts such as the password are computed lazily on first access. The protocol
 * falls back to Protocol.DEFAULT when none is given.
 */
package url

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializableAnnotation

/**
 * Immutable URL; equality, hashing and the string form are based on [urlString].
 */
@KSerializableAnnotation(with = UrlSerializer::class)
class Url(
    protocolOrNull: Protocol?,
    val host: String,
    val port: Int,
    segments: ArrayList<String>,
    val parameters: Parameters,
    fragment: String,
    val user: String?,
    val password: String?,
    val urlString: String,
) : Serializable {
    val protocolOrNull: Protocol?
    val protocol: Protocol
    val encodedUserLazy: Lazy<Any?>
    val encodedPasswordLazy: Lazy<Any?>

    init {
        // Rejects ports outside 0..65535 before any other field is set; 0 stands for no port.
        if (port < 0 || port >= 65536) {
            throw IllegalArgumentException("Port must be between 0 and 65535, or 0 if not set. Provided: $port")
        }
        lazy(LazyPathSegments(segments, 0))
        this.protocolOrNull = protocolOrNull
        protocol = protocolOrNull ?: Protocol.DEFAULT
        lazy(LazyEncodedPath(0, segments, this))
        lazy(LazyEncodedQuery(this, 0))
        lazy(LazyComputation(this, 0))
        encodedUserLazy = lazy(A.a_2(this, 1))
        encodedPasswordLazy = lazy(LazyPassword(this, 0))
        lazy(LazyFragment(this, 0))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires exactly the Url class and then compares strings, which keeps equals consistent
        // with hashCode.
        if (other != null && Url::class.java == other.javaClass) {
            return urlString == (other as Url).urlString
        }
        return false
    }

    override fun hashCode(): Int {
        return urlString.hashCode()
    }

    override fun toString(): String {
        return urlString
    }
}
