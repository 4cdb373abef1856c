/*
 * Converts a Gallery to and from a JSON string with Moshi, building a new Moshi instance on every
 * call.
 */
package com.mitanix.component_gallery.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_gallery.domain.entity.Gallery
import com.squareup.moshi.Moshi

object GalleryMapper : BaseMapper<Gallery, String> {

    /**
     * A JSON literal null parses to null and is turned into a thrown Throwable.
     */
    override fun fromJson(json: String): Gallery = Moshi.Builder().build().adapter(Gallery::class.java).fromJson(json)
        ?: throw Throwable("gallery from json is null")

    override fun toJson(entity: Gallery): String = Moshi.Builder().build().adapter(Gallery::class.java).toJson(entity)
}
