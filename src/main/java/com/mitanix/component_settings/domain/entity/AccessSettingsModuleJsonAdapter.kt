/*
 * Converts AccessSettingsModule to and from JSON with Moshi. fromJson matches each key by its
 * index in options and reads it with that field's adapter, skipping unknown keys. A bit mask
 * records whether lockCodes, the only defaulted parameter, was present. If it was, the primary
 * constructor is called; otherwise a reflective constructor takes the mask and applies the Kotlin
 * default. toJson writes all six fields in a fixed order.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.dralania.sharryaccess.domain.entity.CardProvider
import java.lang.reflect.Constructor

class AccessSettingsModuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessSettingsModule>() {
  /**
   * The order of names here fixes the indices that selectName returns and that fromJson switches
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acsPhotoEnabled", "enabled",
      "lockCodes", "cardsProvider", "elevatorsPrecallEnabled", "elevatorsPrecallDefault")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "acsPhotoEnabled")

  private val lockCodesAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "lockCodes")

  private val cardsProviderAdapter: JsonAdapter<CardProvider?> =
      moshi.adapter(CardProvider::class.java, emptySet(), "cardsProvider")

  @Volatile
  private var constructorRef: Constructor<AccessSettingsModule>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AccessSettingsModule").append(')')
  }

  override fun fromJson(reader: JsonReader): AccessSettingsModule {
    var acsPhotoEnabled: Boolean? = null
    var enabled: Boolean? = null
    var lockCodes: List<Int>? = null
    var cardsProvider: CardProvider? = null
    var elevatorsPrecallEnabled: Boolean? = null
    var elevatorsPrecallDefault: Boolean? = null
    // The mask starts with all bits set; bit 2 (value 4) stands for lockCodes and is cleared once
    // that key is read, even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          acsPhotoEnabled = booleanAdapter.fromJson(reader)
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader)
        }
        2 -> {
          lockCodes = lockCodesAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          cardsProvider = cardsProviderAdapter.fromJson(reader)
        }
        4 -> {
          elevatorsPrecallEnabled = booleanAdapter.fromJson(reader)
        }
        5 -> {
          elevatorsPrecallDefault = booleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -5 is -1 with the value-4 bit cleared, meaning lockCodes came from JSON, so no defaults are
    // needed. Missing Boolean or cardsProvider keys simply stay null.
    if (mask0 == -5) {
      @Suppress("UNCHECKED_CAST")
      return AccessSettingsModule(
        acsPhotoEnabled = acsPhotoEnabled,
        enabled = enabled,
        lockCodes = lockCodes,
        cardsProvider = cardsProvider,
        elevatorsPrecallEnabled = elevatorsPrecallEnabled,
        elevatorsPrecallDefault = elevatorsPrecallDefault
      )
    }
    // These parameter types mirror the Kotlin defaults constructor: the six fields, then the Int
    // mask and the marker.
    val localConstructor: Constructor<AccessSettingsModule> = this.constructorRef ?:
        AccessSettingsModule::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, List::class.java, CardProvider::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON without lockCodes leaves mask0 at -1, so bit 4 is still set and lockCodes gets
    // its default of null. The marker argument is passed as null.
    return localConstructor.newInstance(
        acsPhotoEnabled,
        enabled,
        lockCodes,
        cardsProvider,
        elevatorsPrecallEnabled,
        elevatorsPrecallDefault,
        mask0,
        null
    )
  }

  /**
   * A null value throws. Fields are written in options order, and null field values are handed to
   * their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: AccessSettingsModule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acsPhotoEnabled")
    booleanAdapter.toJson(writer, value_.acsPhotoEnabled)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("lockCodes")
    lockCodesAdapter.toJson(writer, value_.lockCodes)
    writer.name("cardsProvider")
    cardsProviderAdapter.toJson(writer, value_.cardsProvider)
    writer.name("elevatorsPrecallEnabled")
    booleanAdapter.toJson(writer, value_.elevatorsPrecallEnabled)
    writer.name("elevatorsPrecallDefault")
    booleanAdapter.toJson(writer, value_.elevatorsPrecallDefault)
    writer.endObject()
  }
}
