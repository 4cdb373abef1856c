/*
 * Location type with a required numeric id and a required name.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LocationTypeJson(
    val id: Int,
    val name: String
)
