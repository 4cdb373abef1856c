/*
 * JSON shape of a company's detail record: id and name are mandatory, while texts, contact links,
 * the image and the location list may each be null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CompanyDetailJson(
    val id: Long,
    val name: String,
    val annotation: String?,
    val content: String?,
    val location: String?,
    val category: String?,
    val image: ImageJson?,
    val locations: List<LocationJson>?,
    val phone: String?,
    val url: String?,
    val email: String?,
    val facebook: String?,
    val linkedin: String?,
)
