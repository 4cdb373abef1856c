/*
 * Reads and writes UserPermissions as a JSON object through Moshi. fromJson walks the object's
 * names, matches each against options by index, stores its Boolean in a local and clears that
 * field's bit in mask. The mask then decides between the plain constructor and a reflective one
 * that fills absent fields with their Kotlin defaults. toJson writes all thirteen fields back out,
 * and the cached constructorRef is the only state kept across calls.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

class UserPermissionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPermissions>() {
  /**
   * The order of these names fixes the index selectName returns, from 0 for forumAccess to 12 for
   * appParkingAccessEnable; reordering them without changing the when branches would store values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forumAccess",
      "inviteVisitorsAccess", "parkingVisitorsAccess", "reportAccess", "reservationsAccess",
      "virtualCardAccess", "hidVirtualCardAccess", "saltoVirtualCardAccess",
      "biostarCardVirtualAccess", "appGuestbookTrusted", "appCardVirtualShow", "appElevatorsEnable",
      "appParkingAccessEnable")

  /**
   * One adapter serves all thirteen fields because every one of them is a Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "forumAccess")

  /**
   * Holds the reflective constructor after its first lookup; Volatile makes one thread's write
   * visible to the others, and a race only means two threads each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<UserPermissions>? = null

  /**
   * Capacity 37 is the exact length of GeneratedJsonAdapter(UserPermissions): 21 characters for
   * the prefix with its opening parenthesis, 15 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserPermissions").append(')')
  }

  override fun fromJson(reader: JsonReader): UserPermissions {
    // Locals start as false to match the class defaults; they are nullable only to hold the
    // adapter result before the null check.
    var forumAccess: Boolean? = false
    var inviteVisitorsAccess: Boolean? = false
    var parkingVisitorsAccess: Boolean? = false
    var reportAccess: Boolean? = false
    var reservationsAccess: Boolean? = false
    var virtualCardAccess: Boolean? = false
    var hidVirtualCardAccess: Boolean? = false
    var saltoVirtualCardAccess: Boolean? = false
    var biostarCardVirtualAccess: Boolean? = false
    var appGuestbookTrusted: Boolean? = false
    var appCardVirtualShow: Boolean? = false
    var appElevatorsEnable: Boolean? = false
    var appParkingAccessEnable: Boolean? = false
    // All 32 bits start set, and each field read clears its own bit, from 0x1 for forumAccess up
    // to 0x1000 for appParkingAccessEnable, so a bit still set marks a field the JSON lacked.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { 
          // Unknown names are skipped together with their values, so extra JSON fields don't fail
          // the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of falling back to the default; a repeated name overwrites
          // the earlier value and clears the same bit again.
          forumAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forumAccess", "forumAccess", reader)

          mask = mask and 0x1.inv()
        }
        1 -> {
          inviteVisitorsAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteVisitorsAccess", "inviteVisitorsAccess", reader)

          mask = mask and 0x2.inv()
        }
        2 -> {
          parkingVisitorsAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkingVisitorsAccess", "parkingVisitorsAccess", reader)

          mask = mask and 0x4.inv()
        }
        3 -> {
          reportAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportAccess", "reportAccess", reader)

          mask = mask and 0x8.inv()
        }
        4 -> {
          reservationsAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationsAccess", "reservationsAccess", reader)

          mask = mask and 0x10.inv()
        }
        5 -> {
          virtualCardAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("virtualCardAccess", "virtualCardAccess", reader)

          mask = mask and 0x20.inv()
        }
        6 -> {
          hidVirtualCardAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidVirtualCardAccess", "hidVirtualCardAccess", reader)

          mask = mask and 0x40.inv()
        }
        7 -> {
          saltoVirtualCardAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saltoVirtualCardAccess", "saltoVirtualCardAccess", reader)

          mask = mask and 0x80.inv()
        }
        8 -> {
          biostarCardVirtualAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biostarCardVirtualAccess", "biostarCardVirtualAccess", reader)

          mask = mask and 0x100.inv()
        }
        9 -> {
          appGuestbookTrusted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appGuestbookTrusted", "appGuestbookTrusted", reader)

          mask = mask and 0x200.inv()
        }
        10 -> {
          appCardVirtualShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appCardVirtualShow", "appCardVirtualShow", reader)

          mask = mask and 0x400.inv()
        }
        11 -> {
          appElevatorsEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appElevatorsEnable", "appElevatorsEnable", reader)

          mask = mask and 0x800.inv()
        }
        12 -> {
          appParkingAccessEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appParkingAccessEnable", "appParkingAccessEnable", reader)

          mask = mask and 0x1000.inv()
        }
        else -> {  }
      }
    }
    // Consumes the closing brace, so the reader is left positioned after this object.
    reader.endObject()
    // -8192 is -1 with its low 13 bits cleared (~0x1FFF), which happens only when every field was
    // present, so the plain constructor is enough.
    if (mask == -8192) {
      return UserPermissions(
          forumAccess = forumAccess!!,
          inviteVisitorsAccess = inviteVisitorsAccess!!,
          parkingVisitorsAccess = parkingVisitorsAccess!!,
          reportAccess = reportAccess!!,
          reservationsAccess = reservationsAccess!!,
          virtualCardAccess = virtualCardAccess!!,
          hidVirtualCardAccess = hidVirtualCardAccess!!,
          saltoVirtualCardAccess = saltoVirtualCardAccess!!,
          biostarCardVirtualAccess = biostarCardVirtualAccess!!,
          appGuestbookTrusted = appGuestbookTrusted!!,
          appCardVirtualShow = appCardVirtualShow!!,
          appElevatorsEnable = appElevatorsEnable!!,
          appParkingAccessEnable = appParkingAccessEnable!!
      )
    } else {
      // When any field is missing, the constructor taking the thirteen values plus an Int mask and
      // a DefaultConstructorMarker is looked up once and cached. For each set mask bit, Kotlin
      // uses that parameter's default instead of the value passed in. For example, JSON holding
      // only forumAccess leaves mask at -2, so only bit 0 is clear and the other twelve fields
      // take their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserPermissions> = this.constructorRef ?:
          UserPermissions::class.java.getDeclaredConstructor(Boolean::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null is passed for the marker parameter; any exception the constructor throws
      // arrives wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          forumAccess,
          inviteVisitorsAccess,
          parkingVisitorsAccess,
          reportAccess,
          reservationsAccess,
          virtualCardAccess,
          hidVirtualCardAccess,
          saltoVirtualCardAccess,
          biostarCardVirtualAccess,
          appGuestbookTrusted,
          appCardVirtualShow,
          appElevatorsEnable,
          appParkingAccessEnable,
          mask,
          null
      )
    }
  }

  /**
   * Every field is written on each call, in the same order as options and including false values,
   * so the output always names all thirteen keys.
   */
  override fun toJson(writer: JsonWriter, value_: UserPermissions?) {
    // A null value throws IllegalArgumentException here; writing nullable values needs the adapter
    // wrapped with nullSafe().
    val value: UserPermissions = requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("forumAccess")
    booleanAdapter.toJson(writer, value.forumAccess)
    writer.name("inviteVisitorsAccess")
    booleanAdapter.toJson(writer, value.inviteVisitorsAccess)
    writer.name("parkingVisitorsAccess")
    booleanAdapter.toJson(writer, value.parkingVisitorsAccess)
    writer.name("reportAccess")
    booleanAdapter.toJson(writer, value.reportAccess)
    writer.name("reservationsAccess")
    booleanAdapter.toJson(writer, value.reservationsAccess)
    writer.name("virtualCardAccess")
    booleanAdapter.toJson(writer, value.virtualCardAccess)
    writer.name("hidVirtualCardAccess")
    booleanAdapter.toJson(writer, value.hidVirtualCardAccess)
    writer.name("saltoVirtualCardAccess")
    booleanAdapter.toJson(writer, value.saltoVirtualCardAccess)
    writer.name("biostarCardVirtualAccess")
    booleanAdapter.toJson(writer, value.biostarCardVirtualAccess)
    writer.name("appGuestbookTrusted")
    booleanAdapter.toJson(writer, value.appGuestbookTrusted)
    writer.name("appCardVirtualShow")
    booleanAdapter.toJson(writer, value.appCardVirtualShow)
    writer.name("appElevatorsEnable")
    booleanAdapter.toJson(writer, value.appElevatorsEnable)
    writer.name("appParkingAccessEnable")
    booleanAdapter.toJson(writer, value.appParkingAccessEnable)
    writer.endObject()
  }
}
