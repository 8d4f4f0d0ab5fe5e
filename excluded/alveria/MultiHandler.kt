/*
 * Bundles several unrelated callbacks into one class, and its integer kind picks which branch
 * apply, invoke and both isValid methods take. The main logic is parse, which reads one JSON
 * object into a FrameModel and reports every missing required property at once. getDeviceType maps
 * platform feature flags to a short label, and the inspector and failure callbacks only write to
 * the root logger. The two secondary constructors ignore their arguments and fix kind to 16 or 17.
 * The companion adds static helpers for logging, JSON array lookup and log line building.
 */
package alveria

import parsing.ElementParser

import holders.Holder

import reports.FrameModel

import android.content.Context
import android.util.JsonReader
import android.view.View

import playback.ListenerSet
import playback.PlaybackLog

import com.applovin.impl.sdk.utils.JsonUtils
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.OnFailureListener
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity

import java.io.IOException

import loading.LoadEvents

import platform.DeviceTypeProvider

import org.json.JSONArray
import org.json.JSONObject

import viewinsets.ApplyInsetsListener
import viewinsets.InsetsCompat

import yads.kb0
import yads.me2
import yads.mf1
import yads.uc_2
import yads.wy0
import yads.xv
import yads.zn0

import analytics.AnalyticsListener

import mapping.Mappers

import helpers.StringConcat

import logging.Logger

class MultiHandler(val kind: Int) : ReportJsonTransform.ObjectParser, ListValidator<Any>, ValueValidator<Any>,
    OnAdInspectorClosedListener, OnFailureListener, wy0, ApplyInsetsListener, mf1, ListenerSet.Event,
    DeviceTypeProvider, Mappers.Mapper {

    /**
     * Only kind 16 is kept, so invoke uses its 16 branch for instances built here.
     */
    constructor(index: Int, time: Long, eventTime: AnalyticsListener.EventTime) : this(16)

    /**
     * Both arguments are dropped and kind becomes 17, which reaches the else branch of every when
     * in this class.
     */
    constructor(eventTime: AnalyticsListener.EventTime, loadInfo: LoadEvents.LoadInfo) : this(17)

    companion object {

        @JvmStatic
        fun logWithTag(tag: String, message: String?, logPrefix: String) {
            // Tag and message are joined with no separator, and a null message adds the text
            // "null" after the tag.
            PlaybackLog.log(logPrefix, "$tag$message")
        }

        @JvmStatic
        fun getJsonArrayOrEmpty(key: String, jsonObject: JSONObject): JSONArray {
            // A new empty JSONArray is built on each call as the fallback, so callers never share
            // one default instance.
            return JsonUtils.getJSONArray(jsonObject, key, JSONArray())
        }

        @JvmStatic
        fun buildLogLine(timestampMs: Long, type: String, tag: String?) : StringBuilder {
            // Order is type, then timestamp, then tag, with no separators: type "D", 1200 and tag
            // "net" give "D1200net". A null tag adds "null".
            return StringBuilder(type).append(timestampMs).append(tag)
        }
    }

    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        return uc_2.a(view, insets)
    }

    /**
     * Kind 13 wraps an xv in kb0. Every other kind expects a Holder and returns the simple class
     * name of its target. A wrong input type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            13 -> kb0(o as xv)
            else -> (o as Holder).target().javaClass.simpleName
        }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        // Bit 0 of setFlags records that importance was read, because importance has no null state
        // and 0 is a valid value.
        var setFlags: Byte = 0
        var importance = 0
        var frames: List<*>? = null
        // Keys may come in any order, and unknown keys are skipped with their values.
        while (reader.hasNext()) {
            val key = reader.nextName()
            when (key) {
                "frames" -> {
                    frames = ReportJsonTransform.parseArray(reader, ElementParser(2))
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> {
                    importance = reader.nextInt()
                    setFlags = (setFlags.toInt() or 1).toByte()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (setFlags.toInt() == 1 && name != null && frames != null) {
            return FrameModel(name, importance, frames)
        }
        // Names each missing property in field order. An object with only "name" ends in the
        // message "Missing required properties: importance frames".
        val builder = StringBuilder()
        if (name == null) {
            builder.append(" name")
        }
        if ((setFlags.toInt() and 1) == 0) {
            builder.append(" importance")
        }
        if (frames == null) {
            builder.append(" frames")
        }
        throw IllegalStateException(StringConcat.concat("Missing required properties:", builder))
    }

    /**
     * Features are checked in a fixed order, so the first match wins. A device that has none of
     * them gets an empty string.
     */
    override fun getDeviceType(context: Context): String = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
        "tv"
    } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
        "watch"
    } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
        "auto"
    } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
        "embedded"
    } else {
        ""
    }

    /**
     * Only kind 15 acts on its argument. Other kinds just cast to AnalyticsListener, which throws
     * ClassCastException for any other type.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            15 -> zn0.b(o as me2)
            16 -> {
                o as AnalyticsListener
            }
            else -> {
                o as AnalyticsListener
            }
        }
    }

    /**
     * Every kind accepts zero and positive values. Kind 5 expects a Double and the others a Long,
     * so kind 5 with -0.5 gives false and kind 2 with 0L gives true.
     */
    override fun isValid(value: Any): Boolean {
        return when (kind) {
            2 -> (value as Long) >= 0L
            3 -> (value as Long) >= 0L
            5 -> (value as Double) >= 0.0
            6 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }

    /**
     * Kind 1 needs at least one element and all other kinds need two, so an empty list fails for
     * every kind.
     */
    override fun isValid(list: List<Any>): Boolean {
        return when (kind) {
            1 -> list.size >= 1
            else -> list.size >= 2
        }
    }

    override fun onAlveRiaClosed(error: AdInspectorError?) {
        PhSecretSettingsActivity.f
        val logger = Logger.root
        // A null error, or an error whose message is null, logs the fixed fallback text.
        val message = error?.message ?: "Error opening AdMob ad inspector"
        logger.logError(message)
    }

    override fun onFailure(it: Exception) {
        val logger = Logger.root
        // The tag is set on the shared root logger before the exception is logged.
        logger.tag("PremiumHelper")
        logger.logException(it)
    }
}
