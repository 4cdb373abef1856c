/*
 * Architect data where name, company and quote are required and only the image is nullable.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class AboutArchitect(
    val name: String,
    val company: String,
    val image: Image?,
    val quote: String
)
