/*
 * Converts a decoded MetricsDetailItemJson into the domain MetricsDetailItem. It copies fields one
 * to one, renames the two store link fields, and maps each gallery image through ImageMapper.
 */
package com.mitanix.component_metrics.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem

object MetricsDetailMapper : BaseMapper<MetricsDetailItem, MetricsDetailItemJson>  {

	override fun fromJson(json: MetricsDetailItemJson): MetricsDetailItem =
		MetricsDetailItem(
			id = json.id,
			name = json.name,
			overline = json.overline,
			underline = json.underline,
			text = json.text,
			gallery = json.gallery?.map { ImageMapper.fromJson(it) },
			url = json.url,
			appStoreUrl = json.app_store,
			googlePlayUrl = json.google_play
		)

	override fun toJson(entity: MetricsDetailItem): MetricsDetailItemJson {
		TODO()
	}
}
