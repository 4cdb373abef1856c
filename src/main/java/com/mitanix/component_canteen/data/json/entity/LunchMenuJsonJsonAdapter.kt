/*
 * Converts LunchMenuJson to and from JSON objects with Moshi. fromJson matches each key against
 * options and hands the value to that field's adapter. It also records in mask0 which defaulted
 * fields appeared. That mask then chooses between the primary constructor and the defaults
 * constructor, whose lookup is cached in constructorRef. toJson writes the five fields back in a
 * fixed order under the same key names.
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

class LunchMenuJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LunchMenuJson>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * the names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "price", "files",
            "annotation")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One adapter instance serves both name and annotation.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * The boxed Double type is used so that a JSON null can be carried into the nullable price.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "price")

    private val listOfImageJsonAdapter: JsonAdapter<List<ImageJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java),
            emptySet(), "files")

    /**
     * Holds the defaults constructor after its first reflective lookup, so later partial objects
     * skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<LunchMenuJson>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("LunchMenuJson").append(')') }

    override fun fromJson(reader: JsonReader): LunchMenuJson {
            var id: Long? = null
            var name: String? = null
            var price: Double? = null
            var files: List<ImageJson>? = null
            var annotation: String? = null
            // Starts with every bit set, and bit n is cleared when the nth constructor parameter
            // is read. Bit 0 (id) is never cleared because id has no default.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> id = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    1 -> {
                        name = this.stringAdapter.fromJson(reader)
                        // A key that is present with an explicit null still clears its bit, so the
                        // null is kept rather than replaced by the default.
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                    2 -> {
                        price = this.doubleAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                    3 -> {
                        files = this.listOfImageJsonAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                    4 -> {
                        annotation = this.stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 4).inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // In 0xffffffe1 only bits 1 through 4 are cleared, meaning name, price, files and
            // annotation all appeared. Example: a body with just id and price gives mask0 =
            // 0xfffffffb, so the reflective path runs, and set bits 1, 3 and 4 make the
            // constructor use defaults for name, files and annotation.
            return if (mask0 == 0xffffffe1.toInt()) {
                // All parameters, use the primary constructor
                LunchMenuJson(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    price = price,
                    files = files,
                    annotation = annotation
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val localConstructor: Constructor<LunchMenuJson> = this.constructorRef ?: LunchMenuJson::class.java.getDeclaredConstructor(Long::class.java, String::class.java, Double::class.javaObjectType, List::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // The lookup's parameter types must follow LunchMenuJson's constructor order,
                // followed by the int mask and the marker, and they must change whenever the data
                // class's parameters change. A missing id still throws here.
                localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    price,
                    files,
                    annotation,
                    mask0,
                    null
                )
            }
        }

    override fun toJson(writer: JsonWriter, value_: LunchMenuJson?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            // Every field is named even when its value is null; whether nulls reach the output
            // depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("id")
            this.longAdapter.toJson(writer, value_.id)
            writer.name("name")
            this.stringAdapter.toJson(writer, value_.name)
            writer.name("price")
            this.doubleAdapter.toJson(writer, value_.price)
            writer.name("files")
            this.listOfImageJsonAdapter.toJson(writer, value_.files)
            writer.name("annotation")
            this.stringAdapter.toJson(writer, value_.annotation)
            writer.endObject()
        }
}
