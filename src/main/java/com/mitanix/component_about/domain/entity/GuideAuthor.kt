/*
 * Holds an author's optional name, company and image, keyed by a required id.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class GuideAuthor(
   val id: Long,
   val name: String?,
   val company: String?,
   val image: Image?,
)
