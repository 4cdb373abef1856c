/*
 * Plain photo record; every field, including id and url, may be null.
 */
package com.mitanix.component_access.domain.entity

data class AcsUserPhoto (
    val id : Long?,
    val uuid : String?,
    val url : String?,
    val thumbnailPattern : String?
)
