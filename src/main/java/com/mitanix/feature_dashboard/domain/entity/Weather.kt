/*
 * Immutable weather reading: integer temperature, descriptive text and a url string.
 */
package com.mitanix.feature_dashboard.domain.entity

data class Weather(
    val temperature: Int,
    val text: String,
    val url: String
)
