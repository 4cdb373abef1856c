/*
 * Holds one forum post as read from JSON. Only id is required, and every other property defaults
 * to null when its key is absent. @Keep preserves the class under code shrinking.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
  generateAdapter = true
)
data class PostJson(
  val id: Long,
  val name: String? = null,
  val content: String? = null,
  val date: String? = null,
  val date_humanized: String? = null,
  val author: UserJson? = null,
  val number_of_files: Int? = null,
  val images: List<ImageJson>? = null,
  val comments_total: Int? = null,
  val comments_new: Int? = null,
  val read: Boolean? = null
)
