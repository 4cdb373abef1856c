/*
 * Turns the dashboard JSON into the domain Dashboard by copying the salutation, sending the
 * weather to WeatherMapper and sending each widget to WidgetMapper.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.WeatherMapper
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.mitanix.feature_dashboard.domain.entity.Dashboard

internal object DashboardMapper : BaseMapper<Dashboard, DashboardJson> {
    /**
     * mapNotNull drops each widget that WidgetMapper returns as null, so only recognised widget
     * types reach the dashboard.
     */
    override fun fromJson(json: DashboardJson): Dashboard = with(json) {
        Dashboard(
            salutation = salutation,
            weather = WeatherMapper.fromJson(json.weather),
            widgets = widgets.mapNotNull(WidgetMapper::fromJson)
        )
    }

    override fun toJson(entity: Dashboard): DashboardJson = TODO()
}
