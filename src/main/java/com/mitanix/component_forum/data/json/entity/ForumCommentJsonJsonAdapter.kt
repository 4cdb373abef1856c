/*
 * Converts ForumCommentJson to and from JSON with Moshi. fromJson reads the object key by key,
 * matches names against a fixed options table, hands each value to a per-type adapter and records
 * in a bit mask which optional keys appeared. That mask then picks either the plain constructor or
 * a reflective default-arguments constructor, which is looked up once and cached for later calls.
 * toJson writes all seven keys back in a fixed order.
 */
package com.mitanix.component_forum.data.json.entity

import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForumCommentJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ForumCommentJson>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson, so the when branches 0
   * to 6 must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "date",
      "date_humanized", "author", "is_my", "is_readed")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  private val nullableUserJsonAdapter: JsonAdapter<UserJson?> =
      moshi.adapter(UserJson::class.java, emptySet(), "author")

  /**
   * Shared by is_my and is_readed, just as nullableStringAdapter is shared by date and
   * date_humanized.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_my")

  /**
   * Cached after the first lookup; if two threads race, each performs the lookup and both store
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ForumCommentJson>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ForumCommentJson").append(')') }

  override fun fromJson(reader: JsonReader): ForumCommentJson {
    var id: Long? = null
    var content: String? = null
    var date: String? = null
    var date_humanized: String? = null
    var author: UserJson? = null
    var is_my: Boolean? = null
    var is_readed: Boolean? = null
    // Starts with every bit set; each optional key that appears clears its bit (id is bit 0, date
    // bit 2 and so on up to is_readed at bit 6), while content's bit 1 is never cleared because
    // content has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x000001.inv()
        }
        // An explicit JSON null for content throws here, while a missing content key throws later
        // as a missing property.
        1 -> content = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("content", "content", reader)
        2 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000004.inv()
        }
        3 -> {
          date_humanized = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000008.inv()
        }
        4 -> {
          author = nullableUserJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0x000010.inv()
        }
        5 -> {
          is_my = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x000020.inv()
        }
        6 -> {
          is_readed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when all six optional keys were seen, leaving just bits 1 and 7 set; no default
    // is then needed, so the primary constructor is called directly.
    if (mask0 == 0xffffff82.toInt()) {
      return ForumCommentJson(
          id = id,
          content = content ?: throw Util.missingProperty("content", "content", reader),
          date = date,
          date_humanized = date_humanized,
          author = author,
          is_my = is_my,
          is_readed = is_readed
      )
    } else {
      // Reached when some optional key was absent, for example JSON holding only content and date
      // leaves the mask at 0xfffffffb. The synthetic constructor takes the mask plus a marker and
      // applies the declared defaults to each optional parameter whose bit is still set.
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<ForumCommentJson> = constructorRef ?:
          ForumCommentJson::class.java.getDeclaredConstructor(java.lang.Long::class.java,
          String::class.java, String::class.java, String::class.java,
          UserJson::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          id,
          content ?: throw Util.missingProperty("content", "content", reader),
          date,
          date_humanized,
          author,
          is_my,
          is_readed,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seven keys in declaration order; whether null-valued keys appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ForumCommentJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("date_humanized")
    nullableStringAdapter.toJson(writer, value_.date_humanized)
    writer.name("author")
    nullableUserJsonAdapter.toJson(writer, value_.author)
    writer.name("is_my")
    nullableBooleanAdapter.toJson(writer, value_.is_my)
    writer.name("is_readed")
    nullableBooleanAdapter.toJson(writer, value_.is_readed)
    writer.endObject()
  }
}
