/*
 * Holds one market entry decoded from JSON by Moshi; only id is required, every other field
 * defaults to null when absent, and the snake_case names match the JSON keys directly.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MarketJson(
    val id : Long,
    val name : String? = null,
    val content : String? = null,
    val date : String? = null,
    val date_humanized : String? = null,
    val author : UserJson? = null,
    val number_of_files : Int? = null,

    val images : List<ImageJson>? = null,

    val comments_total : Int? = null,
    val comments_new : Int? = null,
    val is_ended : Boolean? = null,
    val read : Boolean? = null
)
