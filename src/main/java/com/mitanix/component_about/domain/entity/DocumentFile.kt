/*
 * Identifies a Document's stored file by id, with optional uuid, url and thumbnail pattern.
 */
package com.mitanix.component_about.domain.entity

data class DocumentFile(
    val id: Long,
    val uuid: String?,
    val url: String?,
    val thumbnailPattern: String?,
)
