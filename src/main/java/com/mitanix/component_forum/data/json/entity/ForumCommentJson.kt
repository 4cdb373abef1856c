/*
 * Holds one forum comment read from JSON by a generated Moshi adapter; content is required, every
 * other field defaults to null, and property names mirror the JSON keys.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ForumCommentJson(
    val id : Long? = null,
    val content : String,
    val date : String? = null,
    val date_humanized : String? = null,
    val author : UserJson? = null,
    val is_my : Boolean? = null,
    val is_readed : Boolean? = null
)
