/*
 * Converts LunchMenu values to and from JSON objects with the keys id, name, price, images and
 * annotation. Each value is handed to an adapter obtained from the given Moshi instance at
 * construction. fromJson reads keys in any order into local variables and builds the LunchMenu
 * only after the closing brace, so a missing id is detected last. toJson writes all five keys in a
 * fixed order.
 */
package com.mitanix.component_canteen.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LunchMenuJsonAdapter(moshi: Moshi) : JsonAdapter<LunchMenu>() {
    /**
     * selectName returns a key's position in this list, so this order must match branches 0 to 4
     * in fromJson.
     */
    private val options = JsonReader.Options.of("id", "name", "price", "images", "annotation")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Used for both name and annotation, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    private val imageListAdapter =
        moshi.adapter<List<Image>>(
            Types.newParameterizedType(
                MutableList::class.java,
                Image::class.java
            ), emptySet(), "images"
        )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LunchMenu")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): LunchMenu {
        var id: Long? = null
        var name: String? = null
        var price: Double? = null
        var images: List<Image>? = null
        var annotation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here, while an absent id only fails when the
                // object is built below.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader)

                2 -> price = doubleAdapter.fromJson(reader)

                3 -> images = imageListAdapter.fromJson(reader)

                4 -> annotation = stringAdapter.fromJson(reader)

                -1 -> {
                    // Keys outside options give -1, e.g. an unknown "weight" key; both its name
                    // and value are skipped so reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LunchMenu(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            price = price,
            images = images,
            annotation = annotation
        )
    }

    override fun toJson(writer: JsonWriter, value_: LunchMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("images")
        imageListAdapter.toJson(writer, value_.images)
        writer.name("annotation")
        stringAdapter.toJson(writer, value_.annotation)
        writer.endObject()
    }
}
