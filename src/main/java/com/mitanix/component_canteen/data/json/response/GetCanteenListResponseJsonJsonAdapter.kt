/*
 * Reads and writes GetCanteenListResponseJson with Moshi. fromJson walks the object's keys and
 * requires a non-null canteens list. It tracks in mask0 whether paging appeared, and that decides
 * between the primary constructor and a cached reflective defaults constructor. toJson always
 * names both fields, paging first.
 */
package com.mitanix.component_canteen.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetCanteenListResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetCanteenListResponseJson>() {
    /**
     * Positions here are the selectName results handled in fromJson: 0 is paging and 1 is
     * canteens.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paging", "canteens")

    private val nullablePagingJsonAdapter: JsonAdapter<PagingJson?> =
            moshi.adapter(PagingJson::class.java, emptySet(), "paging")

    private val listOfCanteenJsonAdapter: JsonAdapter<List<CanteenJson>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CanteenJson::class.java),
            emptySet(), "canteens")

    @Volatile
    private var constructorRef: Constructor<GetCanteenListResponseJson>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("GetCanteenListResponseJson").append(')') }

    override fun fromJson(reader: JsonReader): GetCanteenListResponseJson {
            var paging: PagingJson? = null
            var canteens: List<CanteenJson>? = null
            // Only bit 0 (paging) can be cleared; canteens has no default, so its bit 1 stays set.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> {
                        paging = this.nullablePagingJsonAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                    // A JSON null for canteens fails right away with unexpectedNull, while an
                    // absent key is caught later by missingProperty.
                    1 -> canteens = this.listOfCanteenJsonAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("canteens", "canteens", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // 0xfffffffe means a paging key was read, even if its value was null. Without a paging
            // key, mask0 stays -1, and the reflective constructor receives the mask with bit 0 set
            // and applies the null default for paging.
            return if (mask0 == 0xfffffffe.toInt()) {
                // All parameters present, use the primary constructor

                @Suppress("UNCHECKED_CAST")
                GetCanteenListResponseJson(
                    paging = paging,
                    canteens = canteens ?: throw Util.missingProperty("canteens", "canteens", reader)
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val localConstructor: Constructor<GetCanteenListResponseJson> = this.constructorRef ?: GetCanteenListResponseJson::class.java.getDeclaredConstructor(PagingJson::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // The lookup's types (PagingJson, List, a primitive int mask, the marker) must
                // match the data class's defaults constructor. The resulting Constructor is stored
                // in constructorRef and reused on later calls.
                localConstructor.newInstance(
                    paging,
                    canteens ?: throw Util.missingProperty("canteens", "canteens", reader),
                    mask0,
                    null
                )
            }
        }

    override fun toJson(writer: JsonWriter, value_: GetCanteenListResponseJson?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            writer.beginObject()
            writer.name("paging")
            this.nullablePagingJsonAdapter.toJson(writer, value_.paging)
            writer.name("canteens")
            this.listOfCanteenJsonAdapter.toJson(writer, value_.canteens)
            writer.endObject()
        }
}
