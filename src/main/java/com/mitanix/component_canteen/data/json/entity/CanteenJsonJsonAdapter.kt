/*
 * Reads and writes CanteenJson with Moshi. Each JSON key is matched against a fixed option table,
 * and its value goes to a delegate adapter for that type. fromJson gathers fields into locals and
 * clears one bit for each optional property it sees. It calls the plain constructor when every
 * optional key was present, and otherwise calls the Kotlin defaults constructor, which it finds by
 * reflection and caches in constructorRef. The option order, the when branch numbers, the bit
 * positions and the CanteenJson parameter order must all stay aligned.
 */
package com.mitanix.component_canteen.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CanteenJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<CanteenJson>() {

  /**
   * A name's index in this list is the value selectName returns, so it picks the when branch in
   * fromJson; inserting a key shifts every later branch number and flag bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "annotation",
      "location", "images", "type", "url", "phone", "phone_number", "email", "link_orders",
      "link_table_reservation", "is_open_label", "is_open", "business_hours", "today_lunch_menus",
      "permanent_menus")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One String adapter serves all eleven String properties; the "name" argument is only the label
   * used in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val imagesAdapter: JsonAdapter<List<ImageJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(),
      "images")

  /**
   * Uses the boxed Boolean type to match the nullable Boolean? constructor parameter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "is_open")

  private val businessHoursAdapter: JsonAdapter<List<BusinessHourJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BusinessHourJson::class.java),
      emptySet(), "business_hours")

  /**
   * Shared by today_lunch_menus and permanent_menus, which have the same element type.
   */
  private val lunchMenusAdapter: JsonAdapter<List<LunchMenuJson>> = moshi.adapter(Types.newParameterizedType(List::class.java, LunchMenuJson::class.java), emptySet(),
      "today_lunch_menus")



  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CanteenJson").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<CanteenJson>? = null

  override fun fromJson(reader: JsonReader): CanteenJson {
    reader.beginObject()
    // All 32 bits start set, and each optional key clears its own bit, from name at bit 1 to
    // permanent_menus at bit 16. Bit 0, for id, is never cleared. A bit still set at the end marks
    // a parameter that should take its Kotlin default.
    var flags = -1
    var id: Long? = null
    var name: String? = null
    var annotation: String? = null
    var location: String? = null
    var images: List<ImageJson>? = null
    var type: String? = null
    var url: String? = null
    var phone: String? = null
    var phone_number: String? = null
    var email: String? = null
    var link_orders: String? = null
    var link_table_reservation: String? = null
    var is_open_label: String? = null
    var is_open: Boolean? = null
    var business_hours: List<BusinessHourJson>? = null
    var today_lunch_menus: List<LunchMenuJson>? = null
    var permanent_menus: List<LunchMenuJson>? = null
    while (reader.hasNext()) {
      // Keys may arrive in any order; a repeated key overwrites the earlier value and clears a bit
      // that is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for id fails here; an absent id fails only after endObject.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          // Clears bit 1; the mask doubles for each following property.
          flags = flags and 0x00000002.inv()
        }
        2 -> {
          annotation = stringAdapter.fromJson(reader)
          flags = flags and 0x00000004.inv()
        }
        3 -> {
          location = stringAdapter.fromJson(reader)
          flags = flags and 0x00000008.inv()
        }
        4 -> {
          images = imagesAdapter.fromJson(reader)
          flags = flags and 0x00000010.inv()
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          flags = flags and 0x00000020.inv()
        }
        6 -> {
          url = stringAdapter.fromJson(reader)
          flags = flags and 0x00000040.inv()
        }
        7 -> {
          phone = stringAdapter.fromJson(reader)
          flags = flags and 0x00000080.inv()
        }
        8 -> {
          phone_number = stringAdapter.fromJson(reader)
          flags = flags and 0x00000100.inv()
        }
        9 -> {
          email = stringAdapter.fromJson(reader)
          flags = flags and 0x00000200.inv()
        }
        10 -> {
          link_orders = stringAdapter.fromJson(reader)
          flags = flags and 0x00000400.inv()
        }
        11 -> {
          link_table_reservation = stringAdapter.fromJson(reader)
          flags = flags and 0x00000800.inv()
        }
        12 -> {
          is_open_label = stringAdapter.fromJson(reader)
          flags = flags and 0x00001000.inv()
        }
        13 -> {
          is_open = booleanAdapter.fromJson(reader)
          flags = flags and 0x00002000.inv()
        }
        14 -> {
          business_hours = businessHoursAdapter.fromJson(reader)
          flags = flags and 0x00004000.inv()
        }
        15 -> {
          today_lunch_menus = lunchMenusAdapter.fromJson(reader)
          // Same clearing as the .inv() form: 0xFFFF7FFF is the complement of bit 15 (0x8000), and
          // toInt() is needed because the literal is outside Int range.
          flags = flags and 0xFFFF7FFF.toInt()
        }
        16 -> {
          permanent_menus = lunchMenusAdapter.fromJson(reader)
          flags = flags and 0xFFFEFFFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFE0001 is what remains when bits 1 through 16 are all cleared, meaning every optional
    // key was present, so the ordinary constructor runs without reflection. With only id and name
    // present, flags is 0xFFFFFFFD and the else branch runs.
    if (flags == 0xFFFE0001.toInt()) {
        return CanteenJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            annotation = annotation,
            location = location,
            images = images,
            type = type,
            url = url,
            phone = phone,
            phone_number = phone_number,
            email = email,
            link_orders = link_orders,
            link_table_reservation = link_table_reservation,
            is_open_label = is_open_label,
            is_open = is_open,
            business_hours = business_hours,
            today_lunch_menus = today_lunch_menus,
            permanent_menus = permanent_menus
        )
    } else {
        // The parameter types are CanteenJson's seventeen properties in order, followed by the Int
        // bitmask and the marker type that Kotlin appends to its synthetic defaults constructor.
        val localConstructor: Constructor<CanteenJson> = this.constructorRef ?:
            CanteenJson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, List::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The synthetic constructor replaces each parameter whose bit is still set with its
        // default. With only id and name present, bits 2 to 16 stay set, so those fields get the
        // class defaults (null here) whatever value is passed; the trailing null fills the marker
        // slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            annotation,
            location,
            images,
            type,
            url,
            phone,
            phone_number,
            email,
            link_orders,
            link_table_reservation,
            is_open_label,
            is_open,
            business_hours,
            today_lunch_menus,
            permanent_menus,
            flags,
            null)
    }
  }

  /**
   * Writes all seventeen keys in option order, including null values. Whether nulls appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CanteenJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("annotation")
    stringAdapter.toJson(writer, value.annotation)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phone_number)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("link_orders")
    stringAdapter.toJson(writer, value.link_orders)
    writer.name("link_table_reservation")
    stringAdapter.toJson(writer, value.link_table_reservation)
    writer.name("is_open_label")
    stringAdapter.toJson(writer, value.is_open_label)
    writer.name("is_open")
    booleanAdapter.toJson(writer, value.is_open)
    writer.name("business_hours")
    businessHoursAdapter.toJson(writer, value.business_hours)
    writer.name("today_lunch_menus")
    lunchMenusAdapter.toJson(writer, value.today_lunch_menus)
    writer.name("permanent_menus")
    lunchMenusAdapter.toJson(writer, value.permanent_menus)

    // Closes the object opened above; every write happens between beginObject and this call.
    writer.endObject()
  }
}
