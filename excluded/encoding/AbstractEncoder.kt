/*
 * Implements both the encoding and the decoding side of a serialization format against the same
 * instance: beginEncoding, beginDecoding and the inline calls all return this. Each element-level
 * encode calls the encodeElement hook and then the matching value encoder. Element-level decodes
 * ignore descriptor and index and read the next value. Primitive encoding and most primitive
 * decoding throw SerializationException unless a subclass overrides them, while byte, short, int
 * and long decoding are abstract. The rest pairs many abstract hooks with a few concrete helpers:
 * a counter increment built on find and save, a subscribe wrapper around subscribeActual, and a
 * buffer check before decodeData.
 */
package encoding

import specs.Spec

import media.Metadata

import android.graphics.Typeface

import serialization.SerializationException
import serialization.SerializationStrategy
import serialization.DeserializationStrategy
import serialization.KSerializer

import descriptors.SerialDescriptor

import coding.Encoder
import coding.Decoder
import coding.CompositeEncoder
import coding.CompositeDecoder

import elements.IndexedDescriptor

import java.nio.ByteBuffer

import outcomes.Outcome

import options.Options

import stats.CounterRecord

import com.zipoapps.ads.banner.b_2

import ads.BannerListener
import ads.LoadContinuation

import members.CallableMember

import reactive.Observer

import errors.Exceptions

import filters.Candidate

import types.TypeToken

import checks.Assertions

abstract class AbstractEncoder(val kind: Int) : Encoder, CompositeEncoder, Decoder, CompositeDecoder {

    /**
     * The options argument is ignored and kind is fixed to 8.
     */
    constructor(options: Options) : this(8)

    // encoder

    /**
     * Hook invoked before every element is encoded; does nothing by default.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * Running the hook first lets a subclass note which element is being written before the value
     * reaches the value encoder.
     */
    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * Each primitive goes to encodeUnsupported, which throws, so a subclass must override every
     * type it writes. encodeEnum passes the index, so its message names Int.
     */
    override fun encodeBoolean(value: Boolean) = encodeUnsupported(value)
    override fun encodeByte(value: Byte) = encodeUnsupported(value)
    override fun encodeShort(value: Short) = encodeUnsupported(value)
    override fun encodeChar(value: Char) = encodeUnsupported(value)
    override fun encodeFloat(value: Float) = encodeUnsupported(value)
    override fun encodeDouble(value: Double) = encodeUnsupported(value)
    override fun encodeInt(value: Int) = encodeUnsupported(value)
    override fun encodeLong(value: Long) = encodeUnsupported(value)
    override fun encodeString(value: String) = encodeUnsupported(value)
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeUnsupported(index)

    /**
     * Nulls are rejected unless a subclass overrides this. encodeNotNullMark writes nothing, so
     * non-null values carry no marker.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeNotNullMark() {}

    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeInlineElement(descriptor: IndexedDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        // The element's own descriptor at index is passed on, not the containing descriptor.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T : Any> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?) {
        encodeElement(descriptor, index)
        // The qualified super call picks the Encoder interface's default handling of nullable
        // values.
        super<Encoder>.encodeNullableSerializableValue(serializer, value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: IndexedDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeShortElement(descriptor: IndexedDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeCharElement(descriptor: IndexedDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    /**
     * The parameter order here is index, value, descriptor, unlike the other element encoders.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean {
        // The interface default is called but its answer is discarded, so default-valued
        // properties are always encoded.
        super<CompositeEncoder>.shouldEncodeElementDefault(descriptor, index)
        return true
    }

    /**
     * endStructure does nothing, so structures get no opening or closing framing from this class.
     */
    override fun beginEncoding(descriptor: SerialDescriptor): CompositeEncoder = this

    // decoder
    override fun decodeBoolean(): Boolean = throwUntypedError()
    /**
     * Subclasses must supply byte, short, int and long decoding. The other primitives throw
     * through throwUntypedError.
     */
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    override fun decodeChar(): Char = throwUntypedError()
    override fun decodeFloat(): Float = throwUntypedError()
    override fun decodeDouble(): Double = throwUntypedError()
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    override fun decodeString(): String = throwUntypedError()
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Because this returns true, decodeNullableSerializableElement never takes its null path
     * unless a subclass overrides it.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    override fun beginDecoding(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Descriptor and index are ignored, so values come back in exactly the order the caller
     * requests them.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()
    override fun decodeByteElement(descriptor: IndexedDescriptor, index: Int): Byte = decodeByte()
    override fun decodeShortElement(descriptor: IndexedDescriptor, index: Int): Short = decodeShort()
    override fun decodeCharElement(descriptor: IndexedDescriptor, index: Int): Char = decodeChar()
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()
    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, so each element is decoded fresh rather than merged into an
        // earlier value.
        return decodeSerializableValue(deserializer)
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // Null is returned only for a non-nullable descriptor whose not-null mark reads false.
        // With the default mark of true, the value is always decoded.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)
    }

    open fun throwUntypedError(): Nothing {
        // The message includes the runtime class, so subclasses that inherit this error are told
        // apart in logs.
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    open fun encodeUnsupported(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    abstract fun isAvailable(): Boolean

    /**
     * Increments the stored count of the matching record and copies the new count back into [record].
     */
    open fun increment(record: CounterRecord) {
        // Looks up a record with the same name and category through find. If none is found, a new
        // one is built, its count is raised and saved, and the new count is copied into the
        // caller's record. A stored count of 4 is saved as 5 and record.count becomes 5.
        var existing = findExisting(record)
        if (existing == null) {
            val category = record.category
            val name = record.name
            // The constructor takes name first and category second.
            existing = CounterRecord(name, category)
        }
        System.currentTimeMillis()
        existing.count++
        save(existing)
        val count = existing.count
        System.currentTimeMillis()
        record.count = count
    }

    abstract fun loadBanner(adUnitId: String, banner: b_2, listener: BannerListener, continuation: LoadContinuation): Any?

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, resolvedSynchronously: Boolean)

    abstract fun resolve(spec: Spec): Outcome

    abstract fun isActive(): Boolean

    open fun setOverridden(member: CallableMember, overridden: Collection<CallableMember>) {
        // The default hands the collection straight to the member without filtering it.
        member.setOverriddenMembers(overridden)
    }

    abstract fun save(record: CounterRecord)

    open fun subscribe(observer: Observer) {
        // A NullPointerException passes through unchanged, and errors that Exceptions.throwIfFatal
        // treats as fatal are rethrown. Any other failure is wrapped in a NullPointerException
        // with the original as its cause, so non-fatal failures reach callers only as that type.
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
    }

    abstract fun subscribeActual(observer: Observer)

    abstract fun reset()

    abstract fun addFakeOverride(member: CallableMember)

    abstract fun onConflict(first: CallableMember, second: CallableMember)

    abstract fun accepts(candidate: Candidate): Boolean

    open fun decode(buffer: InputBuffer): Metadata? {
        // A buffer with no data throws NullPointerException here.
        val data = buffer.data!!
        // The data must start at position 0 and be backed by an accessible array with zero offset,
        // so decodeData can read the backing array from index 0. Otherwise checkArgument rejects
        // the buffer.
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeData(buffer, data)
    }

    abstract fun decodeData(buffer: InputBuffer, data: ByteBuffer): Metadata?

    abstract fun currentValue(): Any?

    abstract fun measure(banner: b_2): Int

    abstract fun contextualSerializer(type: TypeToken, typeArguments: List<KSerializer<*>>): KSerializer<*>?

    abstract fun find(name: String, category: String): CounterRecord?

    open fun findExisting(record: CounterRecord): CounterRecord? {
        // Delegates to find with name before category, matching find's parameter order.
        val category = record.category
        return find(record.name, category)
    }

    abstract fun isReady(): Boolean

    abstract fun polymorphicDeserializer(baseType: TypeToken, className: String?): DeserializationStrategy<*>?

    abstract fun polymorphicSerializer(baseType: TypeToken, value: Any): SerializationStrategy<*>?
}
