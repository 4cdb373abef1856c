/*
 * Converts between a nine-key JSON object and PublicTransportJson using Moshi. fromJson matches
 * keys against a fixed option table, reads id as a Long and the rest as strings, and tracks in a
 * bitmask which string keys appeared. With all of them present it calls the constructor directly;
 * otherwise it passes the mask to a constructor found by reflection so the class's defaults fill
 * the gaps, and it caches that constructor for later calls.
 */
package com.mitanix.component_public_transport.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublicTransportJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PublicTransportJson>() {

  /**
   * The order here sets the indices selectName returns, so the branches in fromJson depend on it:
   * 0 is id, and 1 to 8 are the string keys.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("id", "departure_station",
      "departure_time", "next_station", "destination_station", "line_name", "type",
      "background_color", "text_color")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "departure_station")

  /**
   * Set by the first fromJson that needs defaults; volatile publishes it to other threads, though
   * concurrent first calls may each look it up.
   */
  @Volatile
  private var cachedConstructor: Constructor<PublicTransportJson>? = null

  /**
   * 41 is the exact length of the text built: 21 for the prefix, 19 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PublicTransportJson").append(')')
    }

  override fun fromJson(reader: JsonReader): PublicTransportJson {
    var id: Long? = null
    var departureStation: String? = null
    var departureTime: String? = null
    var nextStation: String? = null
    var destinationStation: String? = null
    var lineName: String? = null
    var type: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    // Starts with every bit set; bits 1 to 8 stand for the string keys in option order, and each
    // is cleared when its key is read, so a bit left set means use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // id has no default: a JSON null fails here, and an absent id fails when the object is
        // built below.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          departureStation = stringAdapter.fromJson(reader)
          // The bit is cleared whenever the key appears, so the value read, even a null one,
          // replaces the default; a repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          departureTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          nextStation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          destinationStation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          lineName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          backgroundColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          textColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 is the mask with bits 1 to 8 all cleared. If only departure_station is missing,
    // bit 1 stays set, the mask is 0xfffffe03, and the reflective path runs.
    if (mask0 == 0xfffffe01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PublicTransportJson(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          departure_station = departureStation,
          departure_time = departureTime,
          next_station = nextStation,
          destination_station = destinationStation,
          line_name = lineName,
          type = type,
          background_color = backgroundColor,
          text_color = textColor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
          @Suppress("DEPRECATION")
      val localConstructor: Constructor<PublicTransportJson> = this.cachedConstructor ?:
          PublicTransportJson::class.java.getDeclaredConstructor(Long::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      // Arguments follow the looked-up signature: the nine values, the mask telling the
      // constructor which ones to replace with defaults, and null for the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          departureStation,
          departureTime,
          nextStation,
          destinationStation,
          lineName,
          type,
          backgroundColor,
          textColor,
          mask0,
          null
      )
    }
  }

  /**
   * Calls the matching adapter for all nine keys whatever their values, and rejects a null object.
   */
  override fun toJson(writer: JsonWriter, value_: PublicTransportJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("departure_station")
    stringAdapter.toJson(writer, value_.departure_station)
    writer.name("departure_time")
    stringAdapter.toJson(writer, value_.departure_time)
    writer.name("next_station")
    stringAdapter.toJson(writer, value_.next_station)
    writer.name("destination_station")
    stringAdapter.toJson(writer, value_.destination_station)
    writer.name("line_name")
    stringAdapter.toJson(writer, value_.line_name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.background_color)
    writer.name("text_color")
    stringAdapter.toJson(writer, value_.text_color)
    writer.endObject()
  }
}
