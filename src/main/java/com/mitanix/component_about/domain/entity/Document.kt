/*
 * Holds one document's optional name, description, size text, MIME type and nested file; only id
 * is required.
 */
package com.mitanix.component_about.domain.entity

data class Document(
    val id: Long,
    val name: String?,
    val description: String?,
    val size: String?,
    val mime: String?,
    val file: DocumentFile?,
)
