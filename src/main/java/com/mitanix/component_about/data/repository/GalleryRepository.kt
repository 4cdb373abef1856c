/*
 * Fetches galleries from the about API and maps each JSON entry to a Gallery through the base
 * repository's mapper.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GalleryJson
import com.mitanix.component_about.data.mapper.GalleryMapper
import com.mitanix.component_about.domain.entity.Gallery
import org.koin.core.component.inject

class GalleryRepository: BaseFetchMemoryListRepository<Gallery, GalleryJson>(GalleryMapper) {
    private val api: AboutApi by inject()

    override fun fetch(): List<Gallery>? {
        // Unlike the contact and document lists, a response without galleries leaves this null, as
        // does a callback that never ran; entries fromJson maps to null are dropped.
        var gallery: List<Gallery>? = null
        api.getGallery().fetch { galleryResponseJson ->
            gallery = galleryResponseJson.galleries?.mapNotNull { json -> fromJson(json) }
        }
        return gallery
    }
}
