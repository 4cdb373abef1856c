/*
 * Groups salutation, weather and reassignable widgets; the no-argument constructor fills blank
 * strings and zero temperature.
 */
package com.mitanix.feature_dashboard.domain.entity

data class Dashboard(
    val salutation: String,
    val weather: Weather,
    var widgets: List<Widget>
){
    constructor() : this("", Weather(0, "", ""), mutableListOf())
}
