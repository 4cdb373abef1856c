/*
 * Describes one gallery entry with an optional title, type, rank and image; it implements
 * Serializable, unlike Document.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

import java.io.Serializable

data class Gallery(
    val id: Long,
    val title: String?,
    val type: String?,
    val rank: Int?,
    val file: Image?
): Serializable
