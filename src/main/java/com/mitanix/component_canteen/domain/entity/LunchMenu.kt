/*
 * One menu item. Moshi generates its JSON adapter, and Serializable lets it travel inside a
 * Canteen.
 */
package com.mitanix.component_canteen.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LunchMenu(
    val id: Long,
    val name: String?,
    val price: Double?,
    var images: List<Image>?,
    val annotation: String?
) : Serializable
