/*
 * Loads the available card amount for the signed-in user's company from AccessApi and maps the
 * response data to AvailableCards through the base repository's mapper.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.mitanix.component_access.data.mapper.AvailableCardsMapper
import com.mitanix.component_access.domain.entity.AvailableCards
import org.koin.core.component.inject

class AvailableCardsRepository : BaseFetchMemoryRepository<AvailableCards, AvailableCardsJson>(
    mapper = AvailableCardsMapper
) {
    /**
     * Koin's inject returns a Lazy, so the API and user repository are resolved on first use of
     * their getters rather than at construction.
     */
    private val accessApiLazy = inject<AccessApi>()
    private val accessApi get() = accessApiLazy.value
    private val signedInUserLazy = inject<SignedInUserRepository>()
    private val signedInUser get() = signedInUserLazy.value

    override fun fetch(): AvailableCards? {
        // Stays null, and fetch returns null, when no user is signed in, the user has no company
        // or company uuid, or the fetch block never runs.
        var entity: AvailableCards? = null
        signedInUser.entity.value?.company?.uuid?.let { companyUuid ->
            accessApi.getAvailableCardAmount(companyUuid).fetch {
                entity = fromJson(it.data)
            }
        }
        return entity
    }
}
