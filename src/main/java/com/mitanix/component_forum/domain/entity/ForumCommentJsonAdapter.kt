/*
 * Converts ForumComment to and from JSON objects, delegating each field to a per-type adapter
 * taken once from the Moshi instance. fromJson accepts fields in any order and skips unknown
 * names. It records in a bit mask which defaulted fields appeared, then calls either the primary
 * constructor or a reflectively found default-argument constructor cached in constructorRef.
 * toJson writes all six fields in declaration order.
 */
package com.mitanix.component_forum.domain.entity

import com.mitanix.baseapp.domain.entity.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class ForumCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForumComment>() {
  /**
   * The order of these names fixes the indices that selectName returns below, from id at 0 to isMy
   * at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "date", "author",
      "authorIsDeleted", "isMy")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val dateAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(),
      "date")

  private val authorAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "author")

  private val authorIsDeletedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "authorIsDeleted")

  private val isMyAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(),
      "isMy")

  /**
   * Filled on the first read that lacks a defaulted field, so later reads reuse the reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ForumComment>? = null
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ForumComment").append(')')
  }

  override fun fromJson(reader: JsonReader): ForumComment {
    var id: Long? = null
    var content: String? = null
    var date: DateTime? = null
    var author: User? = null
    var authorIsDeleted: Boolean? = false
    var isMy: Boolean? = null
    // All bits set means every parameter still takes its default; bits 2, 3 and 4 (date, author,
    // authorIsDeleted) are cleared as their keys are read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails later through
          // missingProperty.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        }
        2 -> {
          // An explicit null is accepted and still counts as supplied, so bit 2 is cleared.
          date = dateAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          author = authorAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          authorIsDeleted = authorIsDeletedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorIsDeleted", "authorIsDeleted", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // isMy has no default, so it needs no mask bit and stays null when absent.
          isMy = isMyAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, so all three defaulted fields were present
    // and the normal constructor suffices.
    if (mask == 0xffffffe3.toInt()) {
      return ForumComment(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          content = content ?: throw Util.missingProperty("content", "content", reader),
          date = date,
          author = author,
          authorIsDeleted = authorIsDeleted!!,
          isMy = isMy
      )
    } else {
      // Example: JSON with only id, content and date leaves mask 0xfffffffb; bits 3 and 4 stay
      // set, so author becomes null and authorIsDeleted becomes false.
      val localConstructor = constructorRef ?:
          ForumComment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, DateTime::class.java, User::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // The last two arguments are the mask and the marker slot that the default-argument
      // constructor signature expects.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          content ?: throw Util.missingProperty("content", "content", reader),
          date,
          author,
          authorIsDeleted,
          isMy,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ForumComment?) {
    // Null is rejected rather than written; wrapping the adapter with nullSafe() handles nullable
    // values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.name("authorIsDeleted")
    authorIsDeletedAdapter.toJson(writer, value_.authorIsDeleted)
    writer.name("isMy")
    isMyAdapter.toJson(writer, value_.isMy)
    writer.endObject()
  }
}
