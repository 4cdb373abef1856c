/*
 * Declares the JSON shape of a news item. Moshi codegen generates its adapter, and Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * news_category is Any?, so Moshi yields plain maps, lists, strings, numbers or booleans for it.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NewsJson(
    val id: Long,
    val name: String?,
    val description: String?,
    val date: String?,
    val date_expiration: String?,
    val date_humanized: String?,
    val author_name: String?,
    val author_surname: String?,
    val author_email: String?,
    val author_phone: String?,
    val author_uri: String?,
    val location_name: String?,
    val location_address: String?,
    val number_of_files: Int?,
    val images: List<ImageJson>?,
    val news_category: Any?,
    val comments_total: Int?,
    val comments_new: Int?,
    val read: Boolean?

)
