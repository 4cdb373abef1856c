/*
 * Reads and writes Gallery as a JSON object with Moshi. fromJson walks the object's keys once,
 * matching each against a fixed options table and handing each value to a delegate adapter, then
 * checks what was found and builds the Gallery. toJson writes both fields in a fixed order. The
 * options table and both delegate adapters are built once in the constructor and shared by every
 * call.
 */
package com.mitanix.component_gallery.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi looks up for @JsonClass(generateAdapter = true) Gallery ("<Class>JsonAdapter"
 * next to the class). images is required; an absent initialPosition keeps the constructor default
 * (0), while a JSON null for it fails.
 */
class GalleryJsonAdapter(moshi: Moshi) : JsonAdapter<Gallery>() {
    /**
     * Position matters here: selectName returns 0 for "images" and 1 for "initialPosition", and
     * the branches in fromJson are keyed on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "initialPosition")

    private val listOfImageAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "initialPosition")

    /**
     * Capacity 29 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 7
     * for "Gallery" and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Gallery").append(')')
    }

    override fun fromJson(reader: JsonReader): Gallery {
        // Both locals start as null, and a JSON null is rejected inside the loop, so a null left
        // after the loop can only mean the key never appeared.
        var images: List<Image>? = null
        var initialPosition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "images" key overwrites the earlier value, so the last one wins.
                0 -> images = listOfImageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
                1 -> initialPosition = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("initialPosition", "initialPosition", reader)
                -1 -> {
                    // Unknown names are skipped with their values.
                    reader.skipName()
                    // skipValue skips the whole value, nested objects and arrays included, so the
                    // reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "images" key fails here, after the object is closed; for example
        // {"initialPosition":2} throws.
        val safeImages = images ?: throw Util.missingProperty("images", "images", reader)
        // Gallery is built in one of two ways so that an absent initialPosition takes Gallery's
        // own default rather than a value chosen by this adapter.
        return if (initialPosition == null) {
            Gallery(images = safeImages)
        } else {
            Gallery(images = safeImages, initialPosition = initialPosition)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Gallery?) {
        if (value_ == null) {
            // A null Gallery is never written as JSON null; the caller must opt in to that through
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("initialPosition")
        // initialPosition is always written, even when it equals the default.
        intAdapter.toJson(writer, value_.initialPosition)
        writer.endObject()
    }
}
