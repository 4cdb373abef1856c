/*
 * Bundles building, architect, gallery and facts; each part is nullable and may be absent.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class About(
    val building: AboutBuilding?,
    val architect: AboutArchitect?,
    val gallery: List<Image>?,
    val facts: List<AboutFact>?
)
