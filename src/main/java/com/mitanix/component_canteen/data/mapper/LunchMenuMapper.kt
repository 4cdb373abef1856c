/*
 * Converts a lunch menu from JSON to the domain entity, copying id, name, price and annotation and
 * mapping the JSON files list to images through ImageMapper.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_canteen.data.json.entity.LunchMenuJson
import com.mitanix.component_canteen.domain.entity.LunchMenu

object LunchMenuMapper : BaseMapper<LunchMenu, LunchMenuJson> {
    /**
     * A null files list produces null images, not an empty list.
     */
    override fun fromJson(json: LunchMenuJson) = LunchMenu(
        id = json.id,
        name = json.name,
        price = json.price,
        images = json.files?.map { ImageMapper.fromJson(it) },
        annotation = json.annotation
    )

    override fun toJson(entity: LunchMenu): LunchMenuJson {
        TODO()
    }
}
