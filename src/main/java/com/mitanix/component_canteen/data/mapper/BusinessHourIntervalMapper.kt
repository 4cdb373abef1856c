/*
 * Maps a business-hour interval from JSON to the domain entity, copying open and close unchanged.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_canteen.data.json.entity.BusinessHourIntervalJson
import com.mitanix.component_canteen.domain.entity.BusinessHourInterval

object BusinessHourIntervalMapper : BaseMapper<BusinessHourInterval, BusinessHourIntervalJson> {
    /**
     * Neither time value is parsed, validated or checked for order.
     */
    override fun fromJson(json: BusinessHourIntervalJson) = BusinessHourInterval(
        open = json.open,
        close = json.close
    )

    override fun toJson(entity: BusinessHourInterval): BusinessHourIntervalJson {
        TODO()
    }
}
