/*
 * Converts ElevatorFloor to and from a JSON object keyed id, name, availableFloorIds and
 * isFeatured, handing each value to a Moshi adapter resolved once when the adapter is built.
 * fromJson reads keys in any order into nullable locals, fails when a key is present with a null
 * value or a required key is absent, and records in a bit mask whether isFeatured appeared. That
 * mask chooses between the plain constructor and a reflectively found one that lets the class
 * apply its own default.
 */
package com.mitanix.component_elevators.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElevatorFloorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElevatorFloor>() {

    /**
     * Positions here are the indices selectName returns, and the when branches in fromJson match
     * on them; unknown keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "availableFloorIds", "isFeatured")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val availableFloorIdsAdapter: JsonAdapter<Array<Long>> =
        moshi.adapter(Types.arrayOf(java.lang.Long::class.java), emptySet(), "availableFloorIds")

    private val featuredAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFeatured")

    @Volatile
    private var cachedConstructor: Constructor<ElevatorFloor>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ElevatorFloor").append(')')
    }

    override fun fromJson(reader: JsonReader): ElevatorFloor {
        var id: Long? = null
        var name: String? = null
        var availableFloorIds: Array<Long>? = null
        var isFeatured = false
        // Starts with every bit set; bit 3 (value 8) stands for isFeatured, the fourth parameter,
        // and stays set while that key is unseen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> availableFloorIds = availableFloorIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("availableFloorIds",
                        "availableFloorIds", reader)
                3 -> {
                    isFeatured = featuredAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFeatured", "isFeatured", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: -1 and 8.inv() gives 0xFFFFFFF7, so this branch runs only when isFeatured was
        // read and no default is needed.
        if (mask == 0xFFFFFFF7.toInt()) {
            return ElevatorFloor(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name",
                    reader),
                availableFloorIds = availableFloorIds ?: throw Util.missingProperty(
                    "availableFloorIds", "availableFloorIds", reader
                ),
                isFeatured = isFeatured
            )
        } else {
            // The lookup names Kotlin's synthetic defaults constructor, which takes the four
            // fields, an Int mask and the marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ElevatorFloor> =
                this.cachedConstructor ?: ElevatorFloor::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Array<Long>::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // The set bit 3 makes the constructor apply the class default for isFeatured, ignoring
            // the local false; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    availableFloorIds ?: throw Util.missingProperty("availableFloorIds", "availableFloorIds", reader),
                    isFeatured,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ElevatorFloor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, isFeatured included even when false, in the same order as the
        // options list.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("availableFloorIds")
        availableFloorIdsAdapter.toJson(writer, value_.availableFloorIds)
        writer.name("isFeatured")
        featuredAdapter.toJson(writer, value_.isFeatured)
        writer.endObject()
    }
}
