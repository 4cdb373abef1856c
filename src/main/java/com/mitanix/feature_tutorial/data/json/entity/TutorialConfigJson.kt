/*
 * Tutorial config entry from JSON; either field stays null when absent.
 */
package com.mitanix.feature_tutorial.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TutorialConfigJson (
    val name : String?,
    val enabled : Boolean?
)
