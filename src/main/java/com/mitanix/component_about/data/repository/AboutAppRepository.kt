/*
 * Keeps a Boolean in the base memory repository with no remote source, because fetch always
 * returns null.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchMemoryRepository

class AboutAppRepository : BaseFetchMemoryRepository<Boolean, Void>(object : BaseMapper<Boolean, Void> {
    override fun fromJson(json: Void): Boolean = TODO()
    override fun toJson(entity: Boolean): Nothing = TODO()
}) {
    override fun fetch(): Nothing? =null
}
