/*
 * Converts one day's business hours from JSON to the domain entity, renaming fields and mapping
 * each interval through BusinessHourIntervalMapper.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_canteen.data.json.entity.BusinessHourJson
import com.mitanix.component_canteen.domain.entity.BusinessHour

object BusinessHourMapper : BaseMapper<BusinessHour, BusinessHourJson> {
    /**
     * Null entries in intervals are dropped before mapping, while a null intervals list stays null
     * rather than becoming empty.
     */
    override fun fromJson(json: BusinessHourJson) = BusinessHour(
        dayLabel = json.day_label,
        isToday = json.is_today,
        intervals = json.intervals?.filterNotNull()?.map { BusinessHourIntervalMapper.fromJson(it) }
    )

    override fun toJson(entity: BusinessHour): BusinessHourJson {
        TODO()
    }
}
