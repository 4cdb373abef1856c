/*
 * Converts ReservationAddOnFieldJson to and from a JSON object with Moshi. The constructor takes
 * one adapter per value type from the given Moshi. fromJson matches each name against the options
 * table, hands its value to the matching adapter and then builds the object. toJson writes all ten
 * names in a fixed order. Only parentId is tracked in a bit mask, and the mask decides between a
 * direct constructor call and a cached reflective one.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "SpellCheckingInspection", "LocalVariableName", "RemoveExplicitTypeArguments", "MemberVisibilityCanBePrivate", "FunctionName", "PropertyName", "RedundantSemicolon")
public class ReservationAddOnFieldJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationAddOnFieldJson>() {
  @Volatile
  private var constructorRef: Constructor<ReservationAddOnFieldJson>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReservationAddOnFieldJson").append(')') }

  /**
   * selectName returns a name's position in this list, so fromJson's when branch numbers must
   * follow this order; unlisted names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "max",
      "min", "options", "type", "required", "label", "fields", "parentId")

  /**
   * Shared by id, max, min and parentId; the boxed Int lets a JSON null read as null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Reads any JSON value untyped, so value may arrive as a Map, List, String, Double, Boolean or
   * null.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "value")

  private val listOfReservationAddOnOptionJsonAdapter:
      JsonAdapter<List<ReservationAddOnOptionJson>?> =
      moshi.adapter<List<ReservationAddOnOptionJson>?>(Types.newParameterizedType(List::class.java,
      ReservationAddOnOptionJson::class.java), emptySet(), "options")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "required")

  /**
   * Each element of fields is itself a ReservationAddOnFieldJson, so nested fields go through this
   * same kind of adapter.
   */
  private val listOfReservationAddOnFieldJsonAdapter:
      JsonAdapter<List<ReservationAddOnFieldJson>?> =
      moshi.adapter<List<ReservationAddOnFieldJson>?>(Types.newParameterizedType(List::class.java,
      ReservationAddOnFieldJson::class.java), emptySet(), "fields")

  public override fun fromJson(reader: JsonReader): ReservationAddOnFieldJson {
    var id: Int? = null
    var value_: Any? = null
    var max: Int? = null
    var min: Int? = null
    var options: List<ReservationAddOnOptionJson>? = null
    var type: String? = null
    var required: Boolean? = null
    var label: String? = null
    var fields: List<ReservationAddOnFieldJson>? = null
    var parentId: Int? = null
    // Starts with all bits set; bit 9 stands for parentId and is cleared once that name is read,
    // even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name keeps its last value, since each branch simply reassigns.
      when (reader.selectName(this.options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> value_ = anyAdapter.fromJson(reader)
        2 -> max = intAdapter.fromJson(reader)
        3 -> min = intAdapter.fromJson(reader)
        4 -> options = listOfReservationAddOnOptionJsonAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader)
        6 -> required = booleanAdapter.fromJson(reader)
        7 -> label = stringAdapter.fromJson(reader)
        8 -> fields = listOfReservationAddOnFieldJsonAdapter.fromJson(reader)
        9 -> {
          parentId = intAdapter.fromJson(reader)
          // -1 and 0xfffffdff clears bit 9 (0x200), leaving -513.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffdff only when parentId appeared, so the plain constructor gets the
    // parsed value; otherwise the class supplies its own parentId default.
    return if (mask0 == 0xfffffdff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ReservationAddOnFieldJson(
        id = id,
        value = value_,
        max = max,
        min = min,
        options = options,
        type = type,
        required = required,
        label = label,
        fields = fields,
        parentId = parentId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReservationAddOnFieldJson> =
          this.constructorRef ?:
          ReservationAddOnFieldJson::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Any::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          List::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the looked-up parameter types: the ten fields, the mask marking
      // which defaults to apply, then null for the marker; if the class's parameters change,
      // getDeclaredConstructor throws NoSuchMethodException.
      localConstructor.newInstance(
          id,
          value_,
          max,
          min,
          options,
          type,
          required,
          label,
          fields,
          parentId,
          mask0, 
          null 
      )
    }
  }

  /**
   * Writes every name, even with a null value, but whether nulls reach the output depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ReservationAddOnFieldJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("value")
    anyAdapter.toJson(writer, value_.value)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.name("min")
    intAdapter.toJson(writer, value_.min)
    writer.name("options")
    listOfReservationAddOnOptionJsonAdapter.toJson(writer, value_.options)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("required")
    booleanAdapter.toJson(writer, value_.required)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("fields")
    listOfReservationAddOnFieldJsonAdapter.toJson(writer, value_.fields)
    writer.name("parentId")
    intAdapter.toJson(writer, value_.parentId)
    writer.endObject()
  }
}
