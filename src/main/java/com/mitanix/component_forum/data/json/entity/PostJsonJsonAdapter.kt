/*
 * Converts between JSON objects and `PostJson` instances for Moshi, using one sub-adapter per
 * value type, each taken from the `Moshi` instance when the adapter is built. `fromJson` matches
 * each name against `options` and hands the value to the matching sub-adapter. It records in a
 * bitmask which optional properties appeared, then builds the result by one of two paths: the
 * primary constructor when all of them appeared, or otherwise a reflective defaults constructor
 * cached in `constructorRef`. `toJson` writes the same eleven names back in a fixed order through
 * the same sub-adapters.
 */
package com.mitanix.component_forum.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PostJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PostJson>() {
  /**
   * The position of each name here is the number `selectName` returns in `fromJson`, so reordering
   * this list means renumbering the `when` branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "content", "date",
      "date_humanized", "author", "number_of_files", "images", "comments_total", "comments_new",
      "read")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One adapter serves `name`, `content`, `date` and `date_humanized`, since all four are nullable
   * strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val authorAdapter: JsonAdapter<UserJson?> = moshi.adapter(UserJson::class.java,
      emptySet(), "author")

  /**
   * The boxed `Int` type lets a JSON null come through as null; this adapter is shared by
   * `number_of_files`, `comments_total` and `comments_new`.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "number_of_files")

  private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
      moshi.adapter<List<ImageJson>?>(Types.newParameterizedType(List::class.java, ImageJson::class.java),
      emptySet(), "images")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "read")

  /**
   * Volatile makes a constructor found on one thread visible to others; two threads racing here at
   * worst both look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PostJson>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PostJson").append(')') }

  override fun fromJson(reader: JsonReader): PostJson {
    // Each optional property read clears its bit; the mask is passed to the defaults constructor
    var _mask = -1
    // `id` has no default, so it stays null until read and is checked once the object ends.
    var id: Long? = null
    var name: String? = null
    var content: String? = null
    var date: String? = null
    var date_humanized: String? = null
    var author: UserJson? = null
    var number_of_files: Int? = null
    var images: List<ImageJson>? = null
    var comments_total: Int? = null
    var comments_new: Int? = null
    var read: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name is skipped together with its value, so the reader lands on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        // No bit is cleared for `id`, because it can never fall back to a default.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = stringAdapter.fromJson(reader)
          // `0xfffffffd` clears bit 1 for `name`; each later property clears the next bit, up to
          // bit 10 for `read` with `0xfffffbff`.
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          content = stringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          date = stringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          date_humanized = stringAdapter.fromJson(reader)
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          author = authorAdapter.fromJson(reader)
          _mask = _mask and 0xffffffdf.toInt()
        }
        6 -> {
          number_of_files = intAdapter.fromJson(reader)
          _mask = _mask and 0xffffffbf.toInt()
        }
        7 -> {
          images = imagesAdapter.fromJson(reader)
          _mask = _mask and 0xffffff7f.toInt()
        }
        8 -> {
          comments_total = intAdapter.fromJson(reader)
          _mask = _mask and 0xfffffeff.toInt()
        }
        9 -> {
          comments_new = intAdapter.fromJson(reader)
          _mask = _mask and 0xfffffdff.toInt()
        }
        10 -> {
          read = booleanAdapter.fromJson(reader)
          _mask = _mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // All optional properties present: call the primary constructor directly
    if (_mask == 0xfffff801.toInt()) {
      // Reaching here means bits 1 to 10 were all cleared while bit 0 was never touched, which
      // gives exactly `0xfffff801`.
      return PostJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        content = content,
        date = date,
        date_humanized = date_humanized,
        author = author,
        number_of_files = number_of_files,
        images = images,
        comments_total = comments_total,
        comments_new = comments_new,
        read = read
      )
    } else {
      // With any bit still set, the constructor taking the mask and a marker lets Kotlin apply
      // `PostJson`'s defaults for each property whose bit remains set; it is looked up once and
      // cached.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          PostJson::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, UserJson::class.java,
          Int::class.javaObjectType, List::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // `id` is checked before the reflective call, so a missing id raises `missingProperty` with
      // the reader's path.
      val idValue = id ?: throw Util.missingProperty("id", "id", reader)
      // Arguments must follow the parameter order given to `getDeclaredConstructor`, ending with
      // the mask and a null for the marker slot.
      return constructorRef.newInstance(
          idValue,
          name,
          content,
          date,
          date_humanized,
          author,
          number_of_files,
          images,
          comments_total,
          comments_new,
          read,
          _mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostJson?) {
    // A null value is rejected here; writing nullable values requires wrapping this adapter with
    // `nullSafe()`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All eleven names are written every time, whether or not they appeared in the JSON that was
    // read.
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("date_humanized")
    stringAdapter.toJson(writer, value_.date_humanized)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.name("number_of_files")
    intAdapter.toJson(writer, value_.number_of_files)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("comments_total")
    intAdapter.toJson(writer, value_.comments_total)
    writer.name("comments_new")
    intAdapter.toJson(writer, value_.comments_new)
    writer.name("read")
    booleanAdapter.toJson(writer, value_.read)
    writer.endObject()
  }
}
