/*
 * Copies temperature, text and url from weather JSON into the Weather entity one to one, though
 * both types belong to the feature_dashboard package.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_dashboard.data.json.entity.WeatherJson
import com.mitanix.feature_dashboard.domain.entity.Weather

object WeatherMapper: BaseMapper<Weather, WeatherJson> {
    override fun fromJson(json: WeatherJson): Weather = Weather(
        temperature = json.temperature,
        text = json.text,
        url = json.url
    )

    override fun toJson(entity: Weather): WeatherJson = throw NotImplementedError()
}
