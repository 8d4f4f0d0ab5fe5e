/*
 * Parses a string into a Url by filling a fresh UrlBuilder from it and building the result.
 */
package url

object UrlParser {
    @JvmStatic
    fun parseUrl(urlString: String): Url {
        val builder = UrlBuilder(0)
        UrlParserUtils.takeFrom(builder, urlString)
        return builder.build()
    }
}
