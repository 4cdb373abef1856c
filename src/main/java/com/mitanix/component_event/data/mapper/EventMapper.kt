package com.mitanix.component_event.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.mapper.GpsMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventSourceType

object EventMapper : BaseMapper<Event, EventJson> {

    /**
     * Returns an empty list, never null, when the JSON list is absent, keeping image order.
     */
    private fun mapImages(jsonImageList: List<ImageJson>?): List<Image> {
        val entityImageList = arrayListOf<Image>()
        jsonImageList?.forEach { json ->
            entityImageList.add(ImageMapper.fromJson(json))
        }
        return entityImageList
    }

    /**
     * Maps one API event to the domain entity; nested gps and images go through their own mappers,
     * and a null gps stays null. A missing or unknown source falls back to INTERNAL.
     */
    override fun fromJson(json: EventJson) = Event(
        id = json.id,
        name = json.name,
        description = json.description,
        dateFrom = json.date_from,
        dateTo = json.date_to,
        dateHumanized = json.date_humanized,
        phone = json.phone,
        email = json.email,
        url = json.url,
        placeName = json.place_name,
        gps = json.gps?.let { gps -> GpsMapper.fromJson(gps) },
        images = mapImages(json.images),
        source = EventSourceType.values().find { it.name == json.source?.uppercase() } ?: EventSourceType.INTERNAL
    )

    override fun toJson(entity: Event): EventJson = throw NotImplementedError()
}
