/*
 * Writes a Url as its urlString and reads one back by parsing. A round trip therefore goes through
 * UrlParser and gives an equal Url whenever parsing reproduces the same string.
 */
package url

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [Url] as its string form.
 */
object UrlSerializer : KSerializer<Url> {
    /**
     * Declared as a primitive string, so formats encode the URL as a plain string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("io.ktor.http.Url", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Url {
        return UrlParser.parseUrl(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Url) {
        encoder.encodeString(value.urlString)
    }
}
