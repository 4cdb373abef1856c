/*
 * Converts GuideAttachmentJson to and from JSON with Moshi, reusing per-type adapters fetched once
 * at construction. fromJson records in a bit mask which defaulted properties appeared. When all
 * four did, it calls the constructor directly; otherwise it calls the defaults-aware constructor
 * by reflection, looked up once and then cached. toJson writes all five member names in a fixed
 * order.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuideAttachmentJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuideAttachmentJson>() {
  /**
   * Indices 0 to 4 here pick the when branches in fromJson, and each of indices 1 to 4 clears the
   * mask bit with the same number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "file_name", "rank",
      "file_id", "about_guide_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "file_name")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  private val imageJsonAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java,
      emptySet(), "file_id")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<GuideAttachmentJson>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GuideAttachmentJson").append(')') }

  public override fun fromJson(reader: JsonReader): GuideAttachmentJson {
    var id: Long? = null
    var fileName: String? = null
    var rank: Int? = null
    var fileId: ImageJson? = null
    var aboutGuideId: Int? = null
    // All bits start set, meaning use the default; reading a property clears its bit even when its
    // value is null. Bit 0, for id, is never cleared because id has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          fileName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rank = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fileId = imageJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          aboutGuideId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, so this holds only when all four defaulted names
    // were read. For example, JSON with just id and rank leaves mask0 at 0xfffffffb and takes the
    // reflective path.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GuideAttachmentJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        file_name = fileName,
        rank = rank,
        file_id = fileId,
        about_guide_id = aboutGuideId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GuideAttachmentJson> = this.cachedConstructor ?:
          GuideAttachmentJson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, ImageJson::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { cachedConstructor = it }
      // Arguments match the constructor lookup above: the five properties, then the mask telling
      // which defaults to apply, then null for the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          fileName,
          rank,
          fileId,
          aboutGuideId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GuideAttachmentJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("file_name")
    stringAdapter.toJson(writer, value_.file_name)
    writer.name("rank")
    integerAdapter.toJson(writer, value_.rank)
    writer.name("file_id")
    imageJsonAdapter.toJson(writer, value_.file_id)
    writer.name("about_guide_id")
    integerAdapter.toJson(writer, value_.about_guide_id)
    writer.endObject()
  }
}
