/*
 * Body for enablePreCallElevators; the snake_case property name is the JSON key.
 */
package com.mitanix.feature_profile.data.json.request

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EnablePreCallElevatorsRequestJson(
    val precall_elevators: Boolean
)
