/*
 * Loads the pre-call elevators flag from ProfileApi and keeps it as a plain Boolean in the memory
 * repository base class. The nested mapper turns the response's precall_elevators field into that
 * Boolean.
 */
package com.mitanix.feature_profile.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.domain.entity.EnablePreCallElevators
import org.koin.core.component.inject

class ElevatorPreCallRepository : BaseFetchMemoryRepository<Boolean, EnablePreCallElevators>(EnablePreCallElevatorsMapper) {
    private val api: ProfileApi by  inject()
    /**
     * The result is set inside the fetch callback, so this relies on the callback running before
     * return. If it never runs, null is returned.
     */
    override fun fetch(): Boolean? {
        var response: Boolean? = null
        api.isPreCallElevators().fetch {
            response = fromJson(it.data)
        }
        return response
    }

    /**
     * The default is false, because defaultValue is never reassigned in this class.
     */
    override val defaultEntity: Boolean get() = defaultValue

    private var defaultValue: Boolean = false

    object EnablePreCallElevatorsMapper: BaseMapper<Boolean, EnablePreCallElevators> {
        override fun fromJson(json: EnablePreCallElevators): Boolean = json.precall_elevators

        override fun toJson(entity: Boolean): EnablePreCallElevators = EnablePreCallElevators(entity)
    }

}
