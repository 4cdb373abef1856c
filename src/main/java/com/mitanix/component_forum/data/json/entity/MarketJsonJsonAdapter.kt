/*
 * Converts MarketJson to and from JSON with Moshi. The constructor asks Moshi once for one
 * delegate adapter per value type, and fromJson and toJson reuse those for every field of that
 * type. fromJson walks the object's keys against a fixed name table and records in a bitmask which
 * optional fields appeared. It then calls either the primary constructor or a cached defaults
 * constructor. toJson writes all twelve keys in table order.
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

class MarketJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketJson>() {
    /**
     * Positions in this table are the indexes selectName returns, so the order must match the when
     * branches in fromJson; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name", "content", "date", "date_humanized", "author", "number_of_files", "images",
        "comments_total", "comments_new", "is_ended", "read")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by name, content, date and date_humanized; the name given to Moshi only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val userAdapter: JsonAdapter<UserJson?> = moshi.adapter(UserJson::class.java,
        emptySet(), "author")

    /**
     * Shared by number_of_files, comments_total and comments_new; the boxed Integer type lets
     * these fields hold null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "number_of_files")

    private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java),
        emptySet(), "images")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_ended")

    @Volatile
    private var constructorRef: Constructor<MarketJson>? = null
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("MarketJson").append(')')
        }
    }

    /**
     * Duplicate keys let the last value win. An explicit JSON null still clears the field's bit,
     * so null is passed to the constructor instead of the default.
     */
    override fun fromJson(reader: JsonReader): MarketJson {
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
        var is_ended: Boolean? = null
        var read: Boolean? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id has no mask bit of its own: bit 0 is never cleared, and a JSON null here
                    // fails at once rather than at construction.
                    id =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // Clearing bit 1 (0xfffffffd) records that name was present; each later branch
                    // clears the next bit, up to bit 11 for read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    date_humanized = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    author = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    number_of_files = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    images = imagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    comments_total = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    comments_new = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    is_ended = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    read = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays in
                    // step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when bits 1 through 11 are all cleared, meaning every optional key
        // appeared. For {"id":5,"name":"x"} the mask is 0xfffffffd, so the constructor path below
        // runs and content through read take their defaults.
        if (mask0 == 0xfffff001.toInt()) {
            return MarketJson(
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
                is_ended = is_ended,
                read = read
            )
        }
        // The parameter list is the primary one plus the mask Int and the marker that Kotlin adds
        // for constructors with default arguments. A wrong type list makes getDeclaredConstructor
        // throw.
        val constructorRef = this.constructorRef
            ?:
            MarketJson::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                UserJson::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also {
                this.constructorRef = it
            }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker slot. A missing id still throws here.
        return constructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            content,
            date,
            date_humanized,
            author,
            number_of_files,
            images,
            comments_total,
            comments_new,
            is_ended,
            read,
            mask0,
            null
        )
    }

    /**
     * Throws for a null value instead of writing null. Keys follow the options order, and the
     * writer's serializeNulls setting decides whether null fields appear.
     */
    override fun toJson(writer: JsonWriter, value_: MarketJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("date_humanized")
        stringAdapter.toJson(writer, value_.date_humanized)
        writer.name("author")
        userAdapter.toJson(writer, value_.author)
        writer.name("number_of_files")
        intAdapter.toJson(writer, value_.number_of_files)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("comments_total")
        intAdapter.toJson(writer, value_.comments_total)
        writer.name("comments_new")
        intAdapter.toJson(writer, value_.comments_new)
        writer.name("is_ended")
        booleanAdapter.toJson(writer, value_.is_ended)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.endObject()
    }
}
