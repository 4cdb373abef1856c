/*
 * Building data in which every field, including its own image gallery, is nullable.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class AboutBuilding(
    val name: String?,
    val address: String?,
    val gallery: List<Image>?,
    val description: String?
)
