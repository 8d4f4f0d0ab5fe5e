/*
 * Wraps a ParametersMap so that callers work with decoded names and values while the map holds
 * encoded ones. Lookups encode the name, results are decoded with '+' read as space, and appended
 * values are encoded before storage.
 */
package url

/**
 * Decodes names and values read from [delegate] and encodes those written to it.
 */
class StringValuesImpl(val delegate: ParametersMap) : StringValues {

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (ParametersUtils.build(delegate) as Ea.p_2).a()
    }

    override fun getValues(name: String): List<String>? {
        // Names are encoded with false and values with true. A name looked up here therefore
        // matches one stored through appendAll.
        val encodedName = UrlCodec.encode(name, false)
        val list = delegate.getValues(encodedName)
        // Returns null when the encoded name has no entry.
        return list?.map { UrlCodec.decode(it, plusIsSpace = true) }
    }

    override fun appendAll(values: Iterable<String>, name: String) {
        val encodedName = UrlCodec.encode(name, false)
        val encodedValues = values.map { UrlCodec.encode(it, true) }
        delegate.appendAll(encodedValues, encodedName)
    }

    override fun names(): Set<String> {
        // Two stored names that decode to the same text collapse into one element of the set.
        return delegate.map.keys.map { UrlCodec.decode(it) }.toSet()
    }
}
