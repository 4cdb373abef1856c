/*
 * Converts NewsJson objects to and from JSON with Moshi. fromJson matches each key against a fixed
 * name list and passes the value to a delegate adapter chosen by type. It collects the values in
 * local variables and then builds a NewsJson, skipping keys it does not know. Only id is required,
 * and both a missing id and a null id throw. toJson writes every property back under the same keys
 * in the same order. The delegate adapters are created once in the constructor and reused on every
 * call.
 */
package com.mitanix.component_forum.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsJson>() {
  /**
   * The position of each name is the branch number that selectName returns in fromJson, so
   * "images" at index 14 reaches branch 14. Reordering or inserting names here means renumbering
   * the branches in the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "date", "date_expiration", "date_humanized", "author_name", "author_surname", "author_email",
      "author_phone", "author_uri", "location_name", "location_address", "number_of_files",
      "images", "news_category", "comments_total", "comments_new", "read")

  /**
   * Long::class.java gives the primitive long adapter, so a JSON null is reported as null and
   * rejected in fromJson rather than stored.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One nullable String adapter serves all twelve string properties. The "name" argument only
   * labels the field in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType gives the boxed Integer so null stays legal. This adapter is shared by
   * number_of_files, comments_total and comments_new.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "number_of_files")

  private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(),
      "images")

  /**
   * news_category has no fixed type, so any JSON value is kept in Moshi's untyped form, such as a
   * map, list, string, number or boolean.
   */
  private val newsCategoryAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "news_category")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "read")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NewsJson").append(')') }

  override fun fromJson(reader: JsonReader): NewsJson {
    // Every local starts null, so a key absent from the input leaves that property null in the
    // result.
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var date: String? = null
    var date_expiration: String? = null
    var date_humanized: String? = null
    var author_name: String? = null
    var author_surname: String? = null
    var author_email: String? = null
    var author_phone: String? = null
    var author_uri: String? = null
    var location_name: String? = null
    var location_address: String? = null
    var number_of_files: Int? = null
    var images: List<ImageJson>? = null
    var news_category: Any? = null
    var comments_total: Int? = null
    var comments_new: Int? = null
    var read: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails here with unexpectedNull. A key that never appears is
        // caught later by missingProperty.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> date = stringAdapter.fromJson(reader)
        4 -> date_expiration = stringAdapter.fromJson(reader)
        5 -> date_humanized = stringAdapter.fromJson(reader)
        6 -> author_name = stringAdapter.fromJson(reader)
        7 -> author_surname = stringAdapter.fromJson(reader)
        8 -> author_email = stringAdapter.fromJson(reader)
        9 -> author_phone = stringAdapter.fromJson(reader)
        10 -> author_uri = stringAdapter.fromJson(reader)
        11 -> location_name = stringAdapter.fromJson(reader)
        12 -> location_address = stringAdapter.fromJson(reader)
        13 -> number_of_files = integerAdapter.fromJson(reader)
        14 -> images = imagesAdapter.fromJson(reader)
        15 -> news_category = newsCategoryAdapter.fromJson(reader)
        16 -> comments_total = integerAdapter.fromJson(reader)
        17 -> comments_new = integerAdapter.fromJson(reader)
        18 -> read = booleanAdapter.fromJson(reader)
        else -> {
          // selectName returns -1 for names outside options. Both the name and its whole value,
          // including nested objects, must be consumed so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked only after the whole object is read, so the error for a missing id points past
    // the object's end.
    return NewsJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        date = date,
        date_expiration = date_expiration,
        date_humanized = date_humanized,
        author_name = author_name,
        author_surname = author_surname,
        author_email = author_email,
        author_phone = author_phone,
        author_uri = author_uri,
        location_name = location_name,
        location_address = location_address,
        number_of_files = number_of_files,
        images = images,
        news_category = news_category,
        comments_total = comments_total,
        comments_new = comments_new,
        read = read
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsJson?) {
    // Nullable values must go through nullSafe(), which handles null before this method is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are still passed to their adapters, so whether the key appears with null
    // depends on the writer's serializeNulls setting.
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("date_expiration")
    stringAdapter.toJson(writer, value_.date_expiration)
    writer.name("date_humanized")
    stringAdapter.toJson(writer, value_.date_humanized)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.author_name)
    writer.name("author_surname")
    stringAdapter.toJson(writer, value_.author_surname)
    writer.name("author_email")
    stringAdapter.toJson(writer, value_.author_email)
    writer.name("author_phone")
    stringAdapter.toJson(writer, value_.author_phone)
    writer.name("author_uri")
    stringAdapter.toJson(writer, value_.author_uri)
    writer.name("location_name")
    stringAdapter.toJson(writer, value_.location_name)
    writer.name("location_address")
    stringAdapter.toJson(writer, value_.location_address)
    writer.name("number_of_files")
    integerAdapter.toJson(writer, value_.number_of_files)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("news_category")
    newsCategoryAdapter.toJson(writer, value_.news_category)
    writer.name("comments_total")
    integerAdapter.toJson(writer, value_.comments_total)
    writer.name("comments_new")
    integerAdapter.toJson(writer, value_.comments_new)
    writer.name("read")
    booleanAdapter.toJson(writer, value_.read)
    writer.endObject()
  }
}
